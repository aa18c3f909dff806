package com.milavan.sdk.common.base.adapter;

import android.text.TextUtils;

import com.android.volley.a.o;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;

import java.util.TreeMap;

public abstract class VolleyLoader<T> implements NetworkLoader<T> {
    o request;
    public boolean mRequestFinished;

    @Override
    public boolean loadNext(long currentPos, final NetworkLoader.RequestCallback requestCallback) {
        String apiName = getRequestMethod();
        if (request == null && !TextUtils.isEmpty(apiName)) {
            mRequestFinished = false;
            TreeMap body = getRequestParams(currentPos);
            if (body == null) {
                body = new TreeMap<>();
            }
            // Set after getRequestParams, so it overrides any "method" entry the params carry.
            body.put("method", apiName);
            // The response key is the method name with dots turned into underscores plus
            // "_response". Example: "x.y" gives "x_y_response".
            request = CPJsonObjectRequest.generatorLKJsonObjectRequest(apiName.replace(".", "_") + "_response", body, new ResponseListener() {

                @Override
                public void onResponse(Object object, long callTime, boolean fromCache, boolean legal) {
                    // Cleared before the callback, so a load started from inside the callback is
                    // not refused.
                    request = null;
                    requestCallback.onSuccess((T) object);
                    setRequestFinish();
                }

                @Override
                public void onNetworkError(String str, long callTime, boolean fromCache) {
                    request = null;
                    requestCallback.onError(str);
                    setRequestFinish();
                }

                @Override
                public void onParseError(String str, long callTime) {
                    request = null;
                    requestCallback.onError(str);
                    setRequestFinish();
                }
            });
            // abortIfRequesting cancels by this tag.
            request.setTag("adapt_request");
            // Caching is disabled, so every page is fetched afresh.
            request.setShouldCache(false);
            CourierSDK.instance().requestQueue().a(request);
            return true;
        } else {
            requestCallback.onRequestFinished();
            return false;
        }
    }

    @Override
    public boolean isLoading() {
        return request != null;
    }

    @Override
    public void abortIfRequesting() {
        if (request != null) {
            CourierSDK.instance().requestQueue().a("adapt_request");
            request = null;
        }
        // Marked finished even when nothing was pending.
        mRequestFinished = true;
    }

    @Override
    public boolean isRequestFinished() {
        return mRequestFinished;
    }

    @Override
    public void setRequestFinish() {
        mRequestFinished = true;
    }
}
