/*
 * Wraps a CNWXRequest as an API parameter: the request's data map becomes the extra parameters and
 * its api string is returned as the method name, while the request field itself is kept out of the
 * HTTP parameters.
 */
package com.milavan.sdk.common.weex.base;

import com.milavan.sdk.common.weex.model.CNWXRequest;
import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.NonHttpParam;

public class CNWXRequestParam extends ApiBaseParam<String> {

    @NonHttpParam
    CNWXRequest request;

    public CNWXRequestParam(CNWXRequest request) {
        this.request = request;
        // A null request fails here with a NullPointerException before anything is set up.
        setExtraMap(request.data);
    }

    @Override
    public String methodName() {
        return request.api;
    }

    @Override
    public String toString() {
        return "CNWXRequestParam{" +
                "request=" + request +
                "} " + super.toString();
    }
}
