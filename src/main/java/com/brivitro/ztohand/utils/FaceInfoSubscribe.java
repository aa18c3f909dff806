/*
 * Serves as the source of an Observable that fetches the current user's face certificate info. On
 * subscribe it sends a GET to the face SDK's base address plus "/users/current/certinfo", and
 * FaceInfoRequestCallback is left to emit the result or the error.
 */
package com.brivitro.ztohand.utils;

import com.evrovel.zto.s.ZTOFaceSDKRequestUtil;
import com.brivitro.ztohand.main.mine.realperson.bean.FaceInfoResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

final class FaceInfoSubscribe implements ObservableOnSubscribe<FaceInfoResponse> {
    FaceInfoSubscribe() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void subscribe(ObservableEmitter<FaceInfoResponse> emitter) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The emitter is handed to the request callback, and this method returns before any
        // response arrives.
        ZTOFaceSDKRequestUtil.requestGet(
                ZTOFaceSDKRequestUtil.getHttpStr() + "/users/current/certinfo",
                new FaceInfoRequestCallback(this, emitter));
    }
}
