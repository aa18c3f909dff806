package com.brivitro.scanner.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.scanner.R;

/**
 * 选择扫描方式：单扫、批扫，自带扫描头的 PDA 上还有扫描枪；选择交给宿主的 OnScanModeListener
 */
public class ChooseScanFragment extends BaseFragment {

    public interface OnScanModeListener {
        void onSingleScan();

        void onBatchScan();

        void onGunScan();
    }

    public static ChooseScanFragment newInstance() {
        return new ChooseScanFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_choose_scan;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mRootView.findViewById(R.id.tvChooseSingle).setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().onSingleScan();
            }
        });
        mRootView.findViewById(R.id.tvChooseBatch).setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().onBatchScan();
            }
        });
        View gun = mRootView.findViewById(R.id.tvChooseGun);
        gun.setVisibility(PadUtil.isOriginalPda() ? View.VISIBLE : View.GONE);
        gun.setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().onGunScan();
            }
        });
    }

    private OnScanModeListener getListener() {
        return getActivity() instanceof OnScanModeListener ? (OnScanModeListener) getActivity() : null;
    }
}
