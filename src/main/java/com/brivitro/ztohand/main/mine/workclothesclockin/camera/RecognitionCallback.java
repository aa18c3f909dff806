package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.CkeckWorkClothesEntity;

/**
 * 工服识别（WORK_CLOTHES_PICTURE_CHECK）的结果：识别通过才算打卡成功。
 */
class RecognitionCallback implements NetCallback<Response<CkeckWorkClothesEntity>> {
    final WorkClothesCamera camera;

    RecognitionCallback(WorkClothesCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onSuccess(Response<CkeckWorkClothesEntity> response) {
        boolean pass = response.isSuccess() && response.getResult() != null && response.getResult().isPass();
        camera.onRecognitionResult(pass, pass ? "" : response.getMessage());
    }

    @Override
    public void onFail(int code, String message) {
        camera.onRecognitionResult(false, message);
    }
}
