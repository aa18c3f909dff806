package com.milavan.phoenix;

import android.support.annotation.NonNull;

/**
 * Sees a navigation's uri on its way (request interceptors see the uri asked for, target
 * interceptors the uri the route resolved to) and may replace or abort it.
 */
public interface Interceptor {
    @NonNull
    Chain intercept(@NonNull Chain chain);
}
