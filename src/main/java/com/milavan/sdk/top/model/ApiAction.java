package com.milavan.sdk.top.model;

import com.milavan.sdk.top.TopManager;

import java.lang.reflect.Type;

import workflow.transform.Action;

/**
 * A TOP request that can run as a workflow step: when the step runs, startAction() sends it
 * through the SDK's HttpEngine and yields the answer read as T: a model is read from the whole
 * answer, a plain value (text, flag, number) from its "data" (a failure is thrown into the flow by
 * the engine).
 */
public abstract class ApiAction<T> extends ApiParam<T> {

    public Action<T> startAction() {
        return new Action<T>() {
            @Override
            public T onAction(Object input) {
                if (isPlain(getTopDataType())) {
                    TopDataWrap<T> data = TopManager.getHttpEngine().connectOptData(ApiAction.this);
                    return data == null ? null : data.data;
                }
                TopData<T> data = TopManager.getHttpEngine().connect(ApiAction.this);
                return data == null ? null : data.modelData;
            }
        };
    }

    private static boolean isPlain(Type type) {
        return type == String.class || type == Boolean.class || type instanceof Class
                && Number.class.isAssignableFrom((Class<?>) type);
    }
}
