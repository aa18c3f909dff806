package com.milavan.phoenix;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

/** The route table: route key to Target. */
class TargetBinder {
    @NonNull
    private volatile Map<String, Target> targetMap;

    TargetBinder(@NonNull Map<String, Target> targetMap) {
        this.targetMap = targetMap;
    }

    void setTargetMap(@NonNull Map<String, Target> targetMap) {
        this.targetMap = Collections.unmodifiableMap(targetMap);
    }

    @NonNull
    Map<String, Target> getTargetMap() {
        return targetMap;
    }

    @Nullable
    Target getTarget(String uri) {
        return uri == null ? null : targetMap.get(uri);
    }
}
