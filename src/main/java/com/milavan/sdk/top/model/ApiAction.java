package com.milavan.sdk.top.model;

import com.milavan.sdk.top.TopManager;

import workflow.transform.Action;

/**
 * A TOP request that can run as a workflow step: startAction() sends it through the SDK's
 * HttpEngine when the step runs and yields its TopData.
 */
public abstract class ApiAction<T> extends ApiParam<T> {

    public Action<TopData<T>> startAction() {
        return TopManager.getHttpEngine().createAction(this);
    }
}
