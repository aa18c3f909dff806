package com.brivitro.ztohand.payment.shouqianba.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * 银行卡拍照的相机预览：显示时打开后置相机预览，拍照取下一帧预览画面
 */
public class OcrCameraPreview extends FrameLayout {

    private static final int DEFAULT_WIDTH = 1280;
    private static final int DEFAULT_HEIGHT = 720;

    private final SurfaceView surfaceView;
    private Camera camera;

    public interface OnTakenCallback {
        void onTaken(Bitmap bitmap);

        void onError(Exception e);
    }

    public OcrCameraPreview(Context context) {
        this(context, null);
    }

    public OcrCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPreview();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPreview();
        super.onDetachedFromWindow();
    }

    /**
     * 打开相机开始预览（已打开时只继续预览）；相机打不开时（无权限、被占用）不预览
     */
    public void startPreview() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                return;
            }
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getPreviewSize() == null) {
                parameters.setPreviewSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
                camera.setParameters(parameters);
            }
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
                camera.release();
                camera = null;
                return;
            }
        }
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void focus() {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }

    public void takePhoto(final OnTakenCallback callback) {
        if (camera == null) {
            callback.onError(new IllegalStateException("camera is not open"));
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                try {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    callback.onTaken(toBitmap(data, size.width, size.height));
                } catch (RuntimeException e) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * NV21 预览帧转彩色图（BT.601）
     */
    static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = (nv21[row * width + col] & 0xff) - 16;
                int uv = width * height + (row / 2) * width + (col & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int c = 1192 * Math.max(y, 0);
                int r = Math.min(Math.max(c + 1634 * v, 0), 262143);
                int g = Math.min(Math.max(c - 833 * v - 400 * u, 0), 262143);
                int b = Math.min(Math.max(c + 2066 * u, 0), 262143);
                pixels[row * width + col] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
