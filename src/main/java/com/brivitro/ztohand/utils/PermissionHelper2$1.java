package com.brivitro.ztohand.utils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one permission request. It keeps the helper and the callback it was built with, so
 * every event goes to that request's callback.
 */
class PermissionHelper2$1
        implements Observer<Object> {
    final PermissionHelper2 helper;
    final PermissionHelper2.PermissionCallback callback;

    PermissionHelper2$1(PermissionHelper2 helper, PermissionHelper2.PermissionCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    public void onComplete() {
        if (PermissionHelper2.access$3400(helper) == PermissionHelper2.STATE_GRANTED) {
            callback.onGranted();
        }
    }

    public void onError(@NonNull Throwable e) {
        PermissionHelper2.access$3500(helper, PermissionHelper2.STATE_DENIED);
        callback.onDenied(e.getMessage());
    }

    public void onNext(@NonNull Object o) {
        PermissionHelper2.access$3500(helper, PermissionHelper2.STATE_GRANTED);
    }

    public void onSubscribe(@NonNull Disposable d) {
        PermissionHelper2.access$3500(helper, PermissionHelper2.STATE_UNKNOWN);
    }
}
