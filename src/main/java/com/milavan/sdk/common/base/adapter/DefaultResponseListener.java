package com.milavan.sdk.common.base.adapter;

import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.module.SimpleMsg;

import org.json.JSONObject;

/**
 * A request handler that takes the successful response and then finishes its jobs, whatever the
 * outcome.
 */
public abstract class DefaultResponseListener implements CPJsonObjectRequest.RequestHandler {

    public abstract void onResponse(JSONObject response);

    public void onFinishJobs() {
    }

    @Override
    public void onResponseSuccess(JSONObject response) {
        try {
            onResponse(response);
        } finally {
            onFinishJobs();
        }
    }

    @Override
    public void onResponseFailed(SimpleMsg msg) {
        onFinishJobs();
    }
}
