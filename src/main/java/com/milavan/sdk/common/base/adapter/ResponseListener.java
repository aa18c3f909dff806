package com.milavan.sdk.common.base.adapter;

import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.module.SimpleMsg;

import org.json.JSONObject;

/**
 * A paging request's outcome with its timing: the response, or why it failed (the gateway's
 * message).
 */
public abstract class ResponseListener implements CPJsonObjectRequest.RequestHandler {
    private final long startTime = System.currentTimeMillis();

    public abstract void onResponse(Object object, long callTime, boolean fromCache, boolean legal);

    public abstract void onNetworkError(String str, long callTime, boolean fromCache);

    public abstract void onParseError(String str, long callTime);

    @Override
    public void onResponseSuccess(JSONObject response) {
        onResponse(response, System.currentTimeMillis() - startTime, false, true);
    }

    @Override
    public void onResponseFailed(SimpleMsg msg) {
        onNetworkError(msg.getMsg(), System.currentTimeMillis() - startTime, false);
    }
}
