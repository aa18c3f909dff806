package com.brivitro.scanner.fragment;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.BaseDialogFragment;
import com.brivitro.scanner.R;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

/**
 * 切换扫描方式后的引导：说明单扫、批扫和扫描枪，可勾选“默认单扫”。
 * 每显示一次，剩余提示次数（KEY_SCAN_MODE_HINT_COUNT，默认 2）减一。
 */
public class DefaultScanGuideFragment extends BaseDialogFragment {

    public interface Listener {
        void onDefaultSingleScan(boolean enable);
    }

    private Listener listener;

    public static DefaultScanGuideFragment newInstance() {
        return new DefaultScanGuideFragment();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_scan_guide;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ShareManager share = ShareManager.getInstance();
        share.putInt(ShareManager.KEY_SCAN_MODE_HINT_COUNT, Math.max(0, share.getInt(ShareManager.KEY_SCAN_MODE_HINT_COUNT, 2) - 1));
        CheckBox checkBox = mRootView.findViewById(R.id.cbDefaultSingle);
        checkBox.setChecked(share.getBoolean(ShareManager.KEY_DEFAULT_SINGLE_SCAN, false));
        mRootView.findViewById(R.id.tvGuideOk).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDefaultSingleScan(checkBox.isChecked());
            }
            dismissAllowingStateLoss();
        });
    }
}
