package com.selrador.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的相机：打开后把预览帧交给解码回调
 */
public class CameraController {
    private static CameraController instance;

    private final Camera.PreviewCallback previewCallback;
    private Camera camera;

    private CameraController(Context context, Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public static synchronized void init(Context context, Camera.PreviewCallback previewCallback) {
        instance = new CameraController(context, previewCallback);
    }

    public static synchronized CameraController get() {
        return instance;
    }

    public void bindSurface(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
        }
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(previewCallback);
    }

    public void startPreview() {
        if (camera != null) {
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void requestAutoFocus(Camera.AutoFocusCallback callback) {
        if (camera != null) {
            camera.autoFocus(callback);
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
