package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import android.view.SurfaceHolder;

/**
 * 预览画面建好后打开相机并开始预览，画面销毁时释放相机。
 */
class SurfaceCallback implements SurfaceHolder.Callback {
    final WorkClothesCamera camera;

    SurfaceCallback(WorkClothesCamera camera) {
        this.camera = camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera.openCamera(camera.cameraId)) {
            camera.startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.releaseCamera();
    }
}
