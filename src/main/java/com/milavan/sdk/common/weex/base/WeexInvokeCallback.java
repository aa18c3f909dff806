/*
 * Handles a successful response to a request from a Weex page. It fills the provider's result with
 * the payload, passes that result to WeexManager.invokeAndKeepAlive under the request's api name,
 * and then logs it.
 */
package com.milavan.sdk.common.weex.base;

import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.weex.model.CNWXRequest;
import com.milavan.sdk.top.model.TopDataWrap;

import workflow.transform.DataCallback;

class WeexInvokeCallback extends DataCallback<TopDataWrap<String>> {

    final HttpDataProvider provider;
    final CNWXRequest request;

    WeexInvokeCallback(HttpDataProvider provider, CNWXRequest request) {
        this.provider = provider;
        this.request = request;
    }

    @Override
    public void end(TopDataWrap<String> data) {
        provider.result.success = true;
        provider.result.data = data.data;
        // The request's api string is passed as the key together with the provider's result
        // object.
        WeexManager.invokeAndKeepAlive(request.api, provider.result);
        Log.e("HttpDataProvider", "return data = :" + provider.result);
    }
}
