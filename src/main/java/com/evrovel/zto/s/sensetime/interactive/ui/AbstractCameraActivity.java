package com.evrovel.zto.s.sensetime.interactive.ui;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.evrovel.zto.s.R;
import com.brivitro.base.ui.ZZTActivity;

/**
 * A liveness screen over the front camera: the preview, the face frame drawn over it and a hint
 * line. Subclasses get every preview frame (WIDTH x HEIGHT, NV21) in onPreviewFrame.
 */
public abstract class AbstractCameraActivity extends ZZTActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    protected static final int WIDTH = 640;
    protected static final int HEIGHT = 480;

    protected Context mContext;
    protected View mFaceOverlayView;
    /**
     * Set once a face is aligned in the frame; detection results count only after that.
     */
    protected boolean enableLiveness;

    private TextView hintView;
    private Camera camera;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sensetime_face;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mContext = this;
        mFaceOverlayView = findViewById(R.id.face_overlay);
        hintView = findViewById(R.id.tv_hint);
        SurfaceView preview = findViewById(R.id.surface_preview);
        preview.getHolder().addCallback(this);
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
    }

    protected void changeHint(int resId) {
        hintView.setText(resId);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(WIDTH, HEIGHT);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            logPageAction("camera_open_error");
            changeHint(R.string.common_load_error);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // the preview keeps WIDTH x HEIGHT
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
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
        super.onDestroy();
    }
}
