package com.milavan.sdk.common.weex.base;

import com.milavan.sdk.common.weex.model.CNWXResponse;

/**
 * Told the answer to a request a Weex page made.
 */
public interface RequestListener {
    void onResponse(CNWXResponse response);
}
