package com.brivitro.framework.mixscan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivitro.scanner.CameraPreview;

/**
 * 混合扫描的相机区：相机预览帧上识别运单条码，交给 ResultHandler；识别后暂停，resumeScan 继续。
 * 相机为预览帧（Camera），没有 camera2 的 Image 帧，RenderListener 不会收到帧。
 */
public class ScannerView extends FrameLayout {

    private final CameraPreview cameraPreview;
    private MixScanner.ResultHandler resultHandler;
    private MixScanner.RenderListener renderListener;
    private String scanMode = MixScanner.SCAN_ALL;
    private boolean flashOn;
    private boolean laserEnabled;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraPreview = new CameraPreview(context);
        addView(cameraPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cameraPreview.setOnScanListener((codes, bitmap) -> {
            if (resultHandler != null) {
                resultHandler.onBillCodeScanned(codes, bitmap);
            }
        });
    }

    /**
     * scanType 为 "multi" 时一帧取全部条码；scanMode 为 MixScanner.SCAN_*（空时为 SCAN_ALL）
     */
    public void configure(String scanType, String scanMode) {
        cameraPreview.setMultiScan("multi".equals(scanType));
        this.scanMode = scanMode == null ? MixScanner.SCAN_ALL : scanMode;
    }

    public String getScanMode() {
        return scanMode;
    }

    public void setRenderListener(MixScanner.RenderListener listener) {
        this.renderListener = listener;
    }

    public void setEnableLaser(boolean enable) {
        this.laserEnabled = enable;
    }

    public boolean isLaserEnabled() {
        return laserEnabled;
    }

    public void setResultHandler(MixScanner.ResultHandler handler) {
        this.resultHandler = handler;
    }

    public boolean startCamera() {
        return cameraPreview.startCamera();
    }

    public void stopCamera() {
        cameraPreview.stopCamera();
    }

    public void resumeScan() {
        cameraPreview.resumeScan();
    }

    public void setFlash(boolean on) {
        flashOn = on;
        cameraPreview.setFlashEnabled(on);
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void toggleFlash() {
        setFlash(!flashOn);
    }
}
