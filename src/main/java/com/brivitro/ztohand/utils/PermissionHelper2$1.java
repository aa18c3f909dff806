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
        com.security.inner.enhance.x.v(83887097, this);
    }

    public void onError(@NonNull Throwable e) {
        com.security.inner.enhance.x.v(83887098, this, e);
    }

    public void onNext(@NonNull Object o) {
        com.security.inner.enhance.x.v(83887099, this, o);
    }

    public void onSubscribe(@NonNull Disposable d) {
        com.security.inner.enhance.x.v(83887100, this, d);
    }
}
