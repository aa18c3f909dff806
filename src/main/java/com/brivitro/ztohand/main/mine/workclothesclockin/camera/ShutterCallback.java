package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import android.hardware.Camera;

/**
 * 快门按下：照片处理完之前不能再拍。
 */
class ShutterCallback implements Camera.ShutterCallback {
    final WorkClothesCamera camera;

    ShutterCallback(WorkClothesCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onShutter() {
        camera.view.setCameraReady(false);
    }
}
