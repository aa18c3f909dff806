package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import android.hardware.Camera;

/**
 * 拍到的 JPEG：转正、保存后上传识别。
 */
class JpegCallback implements Camera.PictureCallback {
    final WorkClothesCamera camera;

    JpegCallback(WorkClothesCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera cam) {
        camera.savePhoto(data);
    }
}
