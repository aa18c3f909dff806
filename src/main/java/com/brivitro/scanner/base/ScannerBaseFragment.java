package com.brivitro.scanner.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.scanner.CameraPreview;
import com.brivitro.scanner.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 扫描列表页（ScannerBaseActivity）的扫描区：上方相机画面（单扫/批扫），下方扫描列表；
 * 识别结果交给宿主的 ScannerView.onScanResult，宿主处理后 reScan() 继续识别。
 * 模式栏可切换单扫、批扫和扫描枪（只在自带扫描头的 PDA 上显示）。
 */
public class ScannerBaseFragment extends BaseFragment {

    protected static final String KEY_MULTI = "multi";
    protected static final String KEY_SCAN_TYPE = "scanType";

    protected CameraPreview cameraPreview;
    protected RecyclerView recyclerView;
    protected TextView tvScanHint;
    private BaseQuickAdapter adapter;
    protected boolean multiScan;
    protected int scanType = ScannerType.SCAN_ZTO;

    public static ScannerBaseFragment newInstance(boolean multi, int scanType) {
        ScannerBaseFragment fragment = new ScannerBaseFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_MULTI, multi);
        args.putInt(KEY_SCAN_TYPE, scanType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_scanner_base;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            multiScan = getArguments().getBoolean(KEY_MULTI);
            scanType = getArguments().getInt(KEY_SCAN_TYPE, ScannerType.SCAN_ZTO);
        }
        cameraPreview = mRootView.findViewById(R.id.scanCamera);
        recyclerView = mRootView.findViewById(R.id.scanList);
        tvScanHint = mRootView.findViewById(R.id.tvScanHint);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        bindModeBar();
        initScanArea();
    }

    /**
     * 相机模式：识别结果交给宿主
     */
    protected void initScanArea() {
        cameraPreview.setVisibility(View.VISIBLE);
        tvScanHint.setText(multiScan ? R.string.scan_hint_multi : R.string.scan_hint_single);
        cameraPreview.setMultiScan(multiScan);
        cameraPreview.setOnScanListener((codes, bitmap) -> onCodesScanned(codes, bitmap));
    }

    private void bindModeBar() {
        View single = mRootView.findViewById(R.id.tvSingleScan);
        View multi = mRootView.findViewById(R.id.tvMultiScan);
        View pda = mRootView.findViewById(R.id.tvPdaScan);
        single.setSelected(isCurrentMode(ScanMode.SINGLE_SCAN));
        multi.setSelected(isCurrentMode(ScanMode.MULTI_SCAN));
        pda.setSelected(isCurrentMode(ScanMode.PDA_SCAN));
        pda.setVisibility(PadUtil.isOriginalPda() ? View.VISIBLE : View.GONE);
        // 不撕底单只用单扫
        multi.setVisibility(scanType == ScannerType.SCAN_UNRIPPED_SIGN ? View.GONE : View.VISIBLE);
        single.setOnClickListener(v -> {
            if (!isCurrentMode(ScanMode.SINGLE_SCAN) && getScanHost() != null) {
                getScanHost().changeScanner(true);
            }
        });
        multi.setOnClickListener(v -> {
            if (!isCurrentMode(ScanMode.MULTI_SCAN) && getScanHost() != null) {
                getScanHost().changeScanner(false);
            }
        });
        pda.setOnClickListener(v -> {
            if (!isCurrentMode(ScanMode.PDA_SCAN) && getScanHost() != null) {
                getScanHost().changeToPdaScan();
            }
        });
    }

    protected boolean isCurrentMode(int mode) {
        return mode == (multiScan ? ScanMode.MULTI_SCAN : ScanMode.SINGLE_SCAN);
    }

    protected void onCodesScanned(List<String> codes, Bitmap bitmap) {
        if (getScanHost() != null) {
            getScanHost().onScanResult(codes, bitmap, multiScan);
        }
    }

    @SuppressWarnings("unchecked")
    protected ScannerView<String> getScanHost() {
        return getActivity() instanceof ScannerView ? (ScannerView<String>) getActivity() : null;
    }

    /**
     * 扫描列表的 Adapter（宿主创建）
     */
    public void setBaseQuickAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 继续识别下一个码
     */
    public void reScan() {
        if (cameraPreview != null) {
            cameraPreview.resumeScan();
        }
    }

    public void setFlashEnabled(boolean enable) {
        if (cameraPreview != null) {
            cameraPreview.setFlashEnabled(enable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraPreview != null && cameraPreview.getVisibility() == View.VISIBLE) {
            cameraPreview.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraPreview != null) {
            cameraPreview.stopCamera();
        }
    }
}
