package com.brivitro.ztohand.utils;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps the granted flag of a request to the next source in the chain. It keeps the helper it was
 * built with.
 */
class PermissionHelper2$2
        implements Function<Boolean, ObservableSource<Object>> {
    private static final String encodedStrings =
            "5p2D6ZmQ5pyq5byA5ZCv77yM6K+35qOA5rWL5p2D6ZmQ~";
    final PermissionHelper2 helper;

    PermissionHelper2$2(PermissionHelper2 helper) {
        this.helper = helper;
    }

    public ObservableSource<Object> apply(@NonNull Boolean granted) throws Exception {
        return (ObservableSource<Object>) com.security.inner.enhance.x.l(83887101, this, granted);
    }
}
