/*
 * Delivers a successful response to a RequestListener by marking the provider's result as
 * successful, storing the payload, notifying the listener, and then logging the result.
 */
package com.milavan.sdk.common.weex.base;

import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.top.model.TopDataWrap;

import workflow.transform.DataCallback;

class ListenerCallback extends DataCallback<TopDataWrap<String>> {

    final HttpDataProvider provider;
    final RequestListener listener;

    ListenerCallback(HttpDataProvider provider, RequestListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void end(TopDataWrap<String> data) {
        // This writes into the result object held by the provider, so the listener receives that
        // same object, not a copy.
        provider.result.success = true;
        provider.result.data = data.data;
        listener.onResponse(provider.result);
        Log.e("HttpDataProvider", "return data = :" + provider.result);
    }
}
