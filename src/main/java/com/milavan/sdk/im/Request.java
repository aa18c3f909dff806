package com.milavan.sdk.im;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.im.rpc.CallListener;

import workflow.action.Action1;

/**
 * Hands the result of an IM server call made through the SDK's workflow to the IM engine, as JSON.
 */
class Request implements Action1<Object> {

    private final CallListener callListener;

    Request(CallListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void call(Object result) {
        // the workflow hands null after a failure, which RequestError has passed on already
        if (result == null) {
            return;
        }
        callListener.onSuccess(result instanceof String ? (String) result : JSON.toJSONString(result));
    }
}
