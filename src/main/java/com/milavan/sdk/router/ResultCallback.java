package com.milavan.sdk.router;

import com.milavan.phoenix.Target;

import java.util.Map;

/**
 * Told the routes a remote load applied (null when nothing changed), then that the load is over.
 */
public interface ResultCallback {
    void onResult(Map<String, Target> maps);

    void onComplete();
}
