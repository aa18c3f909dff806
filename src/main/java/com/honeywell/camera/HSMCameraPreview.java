package com.honeywell.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.honeywell.barcode.HSMDecodeResult;
import com.honeywell.barcode.HSMDecoder;
import com.honeywell.misc.HSMLog;
import com.honeywell.plugins.PluginManager;

import java.io.IOException;

/**
 * The scan screen: the camera preview, each frame decoded until a barcode is found; the barcodes
 * go to the plugins and the screen closes.
 */
public class HSMCameraPreview extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private CameraManager cameraManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surface = new SurfaceView(this);
        setContentView(surface);
        surface.getHolder().addCallback(this);
        cameraManager = CameraManager.getInstance(getApplicationContext());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            cameraManager.openCamera();
            Camera camera = cameraManager.getCamera();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            HSMLog.e(e);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Camera camera = cameraManager.getCamera();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        if (!cameraManager.keepCameraInitialized) {
            cameraManager.closeCamera();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraManager.setLastImage(data, size.width, size.height);
        HSMDecodeResult[] results = HSMDecoder.getInstance(getApplicationContext())
                .decodeImage(data, size.width, size.height);
        if (results != null && results.length > 0) {
            camera.setPreviewCallback(null);
            PluginManager.dispatchDecode(results);
            finish();
        }
    }
}
