package com.brivitro.ztohand.utils;

import com.brivitro.ztohand.main.mine.realperson.bean.FaceInfoResponse;
import com.evrovel.zto.s.ZTOFaceSDKRequestUtil;

import org.json.JSONObject;

import io.reactivex.ObservableEmitter;

/**
 * 实人认证信息查询结果交给订阅者：成功带 data，失败带异常
 */
final class FaceInfoRequestCallback implements ZTOFaceSDKRequestUtil.RequestCallback {

    final FaceInfoSubscribe subscribe;
    final ObservableEmitter<FaceInfoResponse> emitter;

    FaceInfoRequestCallback(FaceInfoSubscribe subscribe, ObservableEmitter<FaceInfoResponse> emitter) {
        this.subscribe = subscribe;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        FaceInfoResponse response = new FaceInfoResponse();
        response.data = data;
        emitter.onNext(response);
        emitter.onComplete();
    }

    @Override
    public void onFailure(Exception e) {
        FaceInfoResponse response = new FaceInfoResponse();
        response.e = e;
        emitter.onNext(response);
        emitter.onComplete();
    }
}
