package com.brivitro.scanner.fragment;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.BaseFragment;
import com.brivitro.scanner.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照 Fragment：相机预览铺在布局的 picPreview 上，随页面 onResume/onPause 开关；
 * takePicture 把拍到的 JPEG 写到给定路径，结果交给 onPictureSaved / onPictureError
 */
public abstract class PictureBaseFragment extends BaseFragment {

    private Camera camera;
    private SurfaceView previewView;

    public abstract void onPictureSaved(String path);

    public abstract void onPictureError(Exception e);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewView = (SurfaceView) view.findViewById(R.id.picPreview);
        // The surface comes after the first onResume: the camera opened there is shown on it once it exists
        previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (camera == null) {
                    return;
                }
                try {
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    toast("相机打开失败");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        restartPreview();
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /**
     * 打开相机（未打开时）并重新开始预览；拍照后预览停止，要再拍须先调用
     */
    protected void restartPreview() {
        try {
            if (camera == null) {
                camera = Camera.open();
                camera.setPreviewDisplay(previewView.getHolder());
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            toast("相机打开失败");
        }
    }

    protected void setFlashEnabled(boolean enable) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = enable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    protected void takePicture(final String path) {
        if (camera == null) {
            onPictureError(new IllegalStateException("相机未打开"));
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(data);
                } catch (IOException e) {
                    onPictureError(e);
                    return;
                }
                onPictureSaved(path);
            }
        });
    }
}
