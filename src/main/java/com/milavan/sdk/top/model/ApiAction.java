package com.milavan.sdk.top.model;

import com.milavan.sdk.top.TopManager;

import workflow.transform.Action;

/**
 * A TOP request that can run as a workflow step: when the step runs, startAction() sends it
 * through the SDK's HttpEngine and yields the response object read as T (a failure is thrown
 * into the flow by the engine).
 */
public abstract class ApiAction<T> extends ApiParam<T> {

    public Action<T> startAction() {
        return new Action<T>() {
            @Override
            public T onAction(Object input) {
                TopData<T> data = TopManager.getHttpEngine().connect(ApiAction.this);
                return data == null ? null : data.modelData;
            }
        };
    }
}
