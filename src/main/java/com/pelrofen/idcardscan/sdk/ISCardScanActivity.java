package com.pelrofen.idcardscan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The ID-card scanner screen: camera preview frames go to the recogniser until the front side of
 * an ID card is read, which is returned under EXTRA_KEY_RESULT (ResultData) and
 * EXTRA_KEY_RESULT_IMAGE (saved image path).
 */
public class ISCardScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final AdapterSDK sdk = new AdapterSDK();
    private Camera camera;
    private String imageFolder;
    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imageFolder = intent.getStringExtra("EXTRA_KEY_IMAGE_FOLDER");
        int error = sdk.initIDCardScan(this, intent.getStringExtra("EXTRA_KEY_APP_KEY"));
        if (error != SDK.AUTH_SUCCESS) {
            Toast.makeText(this, "身份证识别授权失败：" + error, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview);
        TextView tips = new TextView(this);
        tips.setText(intent.getStringExtra("EXTRA_KEY_TIPS"));
        tips.setTextColor(intent.getIntExtra("EXTRA_KEY_COLOR_NORMAL", 0xFF00FF00));
        root.addView(tips, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // the preview keeps the camera's own size
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (delivered) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        ResultData result = sdk.recognize(data, size.width, size.height, false, imageFolder);
        if (result != null && result.isCardTypeZero()) {
            delivered = true;
            Intent data1 = new Intent();
            data1.putExtra("EXTRA_KEY_RESULT", result);
            data1.putExtra("EXTRA_KEY_RESULT_IMAGE", result.getImagePath());
            setResult(RESULT_OK, data1);
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        sdk.release();
        super.onDestroy();
    }
}
