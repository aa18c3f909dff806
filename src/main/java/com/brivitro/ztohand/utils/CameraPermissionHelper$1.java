/*
 * Observer for the camera permission request started in CameraPermissionHelper.requestPermission.
 * It writes each stage into the helper's permissionState through the static access methods, then
 * reports the outcome to the caller's PermissionCallback.
 */
package com.brivitro.ztohand.utils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class CameraPermissionHelper$1
        implements Observer<Object> {
    final CameraPermissionHelper helper;
    final CameraPermissionHelper.PermissionCallback callback;

    CameraPermissionHelper$1(CameraPermissionHelper helper, CameraPermissionHelper.PermissionCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /**
     * A completed stream reaches onGranted only if onNext first set the state to granted. A stream
     * that completes without emitting leaves the state unknown and calls neither callback method.
     */
    public void onComplete() {
        if (CameraPermissionHelper.access$3400(helper) == CameraPermissionHelper.STATE_GRANTED) {
            callback.onGranted();
        }
    }

    /**
     * For example, the error that CameraPermissionHelper$2 raises for a refused permission ends
     * here. Its message is passed to onDenied.
     */
    public void onError(@NonNull Throwable e) {
        CameraPermissionHelper.access$3500(helper, CameraPermissionHelper.STATE_DENIED);
        callback.onDenied(e.getMessage());
    }

    public void onNext(@NonNull Object o) {
        CameraPermissionHelper.access$3500(helper, CameraPermissionHelper.STATE_GRANTED);
    }

    /**
     * Each new request starts from unknown, which clears a denied value left by an earlier
     * request.
     */
    public void onSubscribe(@NonNull Disposable d) {
        CameraPermissionHelper.access$3500(helper, CameraPermissionHelper.STATE_UNKNOWN);
    }
}
