/*
 * Turns the requester's boolean into a stream for CameraPermissionHelper$1. True is passed on as a
 * single item, and false becomes an error with a fixed Chinese message asking the user to check
 * the permission.
 */
package com.brivitro.ztohand.utils;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

class CameraPermissionHelper$2
        implements Function<Boolean, ObservableSource<Object>> {
    private static final String encodedStrings =
            "5p2D6ZmQ5pyq5byA5ZCv77yM6K+35qOA5rWL5p2D6ZmQ~";
    final CameraPermissionHelper helper;

    CameraPermissionHelper$2(CameraPermissionHelper helper) {
        this.helper = helper;
    }

    public ObservableSource<Object> apply(@NonNull Boolean granted) throws Exception {
        if (granted) {
            return Observable.just((Object) granted);
        }
        // That exception's message becomes the text given to onDenied.
        return Observable.error(new Exception("权限未开启，请检测权限"));
    }
}
