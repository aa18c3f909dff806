package com.milavan.sdk.common.weex.base;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.weex.model.CNWXRequest;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.sdk.common.weex.model.ErrorInfo;
import com.milavan.sdk.top.TopException;

import workflow.ErrorListener;
import workflow.FlowBuilder;

/**
 * Sends a Weex page's request (its api as the TOP method, its data as the parameters) through the
 * SDK's gateway; the answer's data text, or why it failed, goes into result and to the page. A
 * successful answer is also kept in WXDataManager under its api.
 */
public class HttpDataProvider {
    public final CNWXResponse result = new CNWXResponse();

    /** The answer goes to listener. */
    public void getResponse(final CNWXRequest request, final RequestListener listener) {
        FlowBuilder.a().d(CourierSDK.instance().getHttpEngine().createDataAction(new CNWXRequestParam(request)))
                .e(new ListenerCallback(this, listener) {
                    @Override
                    public void end(com.milavan.sdk.top.model.TopDataWrap<String> data) {
                        WXDataManager.put(request.api, data.data);
                        super.end(data);
                    }
                })
                .a(new ErrorListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        fail(throwable);
                        listener.onResponse(result);
                    }
                })
                .h();
    }

    /** The answer goes to the page callback registered for the request's api (WeexManager). */
    public void getResponse(final CNWXRequest request) {
        FlowBuilder.a().d(CourierSDK.instance().getHttpEngine().createDataAction(new CNWXRequestParam(request)))
                .e(new WeexInvokeCallback(this, request) {
                    @Override
                    public void end(com.milavan.sdk.top.model.TopDataWrap<String> data) {
                        WXDataManager.put(request.api, data.data);
                        super.end(data);
                    }
                })
                .a(new ErrorListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        fail(throwable);
                        WeexManager.invokeAndKeepAlive(request.api, result);
                    }
                })
                .h();
    }

    private void fail(Throwable throwable) {
        result.success = false;
        if (throwable instanceof TopException && ((TopException) throwable).topError != null) {
            String code = ((TopException) throwable).topError.sub_code;
            String message = ((TopException) throwable).topError.sub_msg;
            result.errorCode = code;
            result.error = message;
            result.errorInfo = new ErrorInfo(code, message);
        } else {
            result.error = String.valueOf(throwable.getMessage());
        }
    }
}
