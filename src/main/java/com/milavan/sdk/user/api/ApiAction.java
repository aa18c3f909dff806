package com.milavan.sdk.user.api;

/**
 * The SDK user module's TOP requests (see com.milavan.sdk.top.model.ApiAction).
 */
public abstract class ApiAction<T> extends com.milavan.sdk.top.model.ApiAction<T> {
}
