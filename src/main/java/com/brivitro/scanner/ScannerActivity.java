package com.brivitro.scanner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brivitro.base.ui.BaseActivity;
import com.brivitro.pda.device.PdaScanManager;
import com.brivitro.scanner.config.ScanOptions;
import com.brivitro.scanner.fragment.ScanBaseFragment;
import com.brivitro.scanner.fragment.ScanHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 扫码页（ScannerHelper 打开）：相机识别条码，自带扫描头的 PDA 上扫描枪的码同样处理。
 * 选项带了自定义 Fragment（ScanBaseFragment）时，识别结果交给它，它处理完再继续识别；
 * 否则识别到的码交给 ScannerHelper 的回调后关闭。
 */
public class ScannerActivity extends BaseActivity implements ScanHost {

    private static final int REQUEST_CAMERA = 0x51;

    CameraPreview cameraPreview;
    TextView tvHint;
    private TextView tvSingle;
    private TextView tvMulti;
    private ScanOptions options;
    private Consumer<String> consumer;
    private Fragment fragment;
    private boolean multiScan;
    private boolean cameraOpened;
    private boolean permissionRequested;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable resume = () -> {
        if (cameraPreview != null) {
            cameraPreview.resumeScan();
        }
    };
    private final PdaScanManager.ScanListener pdaListener = result -> {
        if (!TextUtils.isEmpty(result)) {
            onCodes(Collections.singletonList(result.trim()), null, false);
        }
    };
    private boolean pdaRegistered;

    @Override
    public int getContentViewId() {
        return R.layout.activity_scanner_helper;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        options = ScannerHelper.getInstance().takeOptions();
        consumer = ScannerHelper.getInstance().takeConsumer();
        cameraPreview = findViewById(R.id.scannerCamera);
        tvHint = findViewById(R.id.tvScannerHint);
        tvSingle = findViewById(R.id.tvScanSingle);
        tvMulti = findViewById(R.id.tvScanMulti);
        TextView title = findViewById(R.id.tvScanTitle);
        if (!TextUtils.isEmpty(options.getTitle())) {
            title.setText(options.getTitle());
        }
        findViewById(R.id.tvScanBack).setOnClickListener(v -> onBackPressed());
        View done = findViewById(R.id.tvScanDone);
        done.setVisibility(options.isCustomFragmentEnabled() ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> {
            if (fragment instanceof ScanBaseFragment) {
                ((ScanBaseFragment<?>) fragment).onConfirm();
            } else {
                finish();
            }
        });
        findViewById(R.id.llScanModes).setVisibility(options.isShowNavigation() ? View.VISIBLE : View.GONE);
        tvSingle.setOnClickListener(v -> setMultiScan(false));
        tvMulti.setOnClickListener(v -> setMultiScan(true));
        cameraPreview.setOnScanListener((codes, bitmap) -> onCodes(codes, bitmap, multiScan));
        if (options.isCustomFragmentEnabled()) {
            fragment = options.getFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.flScanFragment, fragment).commitNow();
        }
        setMultiScan(options.isMultiScan());
        if (PdaScanManager.getInstance().init(this)) {
            PdaScanManager.getInstance().addScanListener(pdaListener);
            pdaRegistered = true;
        }
    }

    /**
     * 识别结果：交给自定义 Fragment，或交给 ScannerHelper 的回调后关闭
     */
    void onCodes(List<String> codes, Bitmap bitmap, boolean multi) {
        if (codes == null || codes.isEmpty() || isFinishing()) {
            return;
        }
        if (fragment instanceof ScanBaseFragment) {
            dispatchToFragment((ScanBaseFragment<?>) fragment, codes, bitmap, multi);
            if (options.isCloseOnScan()) {
                finishScan();
            }
            return;
        }
        ScannerHelper.getInstance().deliver(new ArrayList<>(codes), consumer);
        finishScan();
    }

    @SuppressWarnings("unchecked")
    private static void dispatchToFragment(ScanBaseFragment<?> target, List<String> codes, Bitmap bitmap, boolean multi) {
        ScanBaseFragment<String> stringFragment = (ScanBaseFragment<String>) target;
        if (multi) {
            stringFragment.onScanResults(new ArrayList<>(codes), bitmap);
        } else {
            stringFragment.onScanResult(codes.get(0), bitmap);
        }
    }

    private void finishScan() {
        if (fragment instanceof ScanBaseFragment) {
            ((ScanBaseFragment<?>) fragment).onScanStop();
        }
        finish();
    }

    @Override
    public void resumeScan(long delay) {
        handler.removeCallbacks(resume);
        if (delay <= 0) {
            resume.run();
        } else {
            handler.postDelayed(resume, delay);
        }
    }

    @Override
    public void pauseScan() {
        handler.removeCallbacks(resume);
        if (cameraPreview != null) {
            cameraPreview.pauseScan();
        }
    }

    @Override
    public boolean isMultiScan() {
        return multiScan;
    }

    @Override
    public void setMultiScan(boolean multi) {
        multiScan = multi && !options.isSingleScan();
        cameraPreview.setMultiScan(multiScan);
        tvSingle.setSelected(!multiScan);
        tvMulti.setSelected(multiScan);
        tvMulti.setVisibility(options.isSingleScan() ? View.GONE : View.VISIBLE);
        tvHint.setText(multiScan ? R.string.scan_hint_multi : R.string.scan_hint_single);
        if (fragment instanceof ScanBaseFragment) {
            ((ScanBaseFragment<?>) fragment).onScanModeChanged(multiScan);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
            return;
        }
        openCamera();
    }

    private void openCamera() {
        cameraOpened = cameraPreview.startCamera();
        if (!cameraOpened) {
            tvHint.setText(R.string.scan_camera_unavailable);
            if (fragment instanceof ScanBaseFragment) {
                ((ScanBaseFragment<?>) fragment).onScanError(new IllegalStateException(getString(R.string.scan_camera_unavailable)));
            }
        } else if (fragment instanceof ScanBaseFragment) {
            ((ScanBaseFragment<?>) fragment).onScanStart();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(resume);
        cameraPreview.stopCamera();
        cameraOpened = false;
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof ScanBaseFragment && fragment.isAdded()) {
            ((ScanBaseFragment<?>) fragment).onCancel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (pdaRegistered) {
            PdaScanManager.getInstance().removeScanListener(pdaListener);
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public CameraPreview getCameraPreview() {
        return cameraPreview;
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }

    public Fragment getScanFragment() {
        return fragment;
    }
}
