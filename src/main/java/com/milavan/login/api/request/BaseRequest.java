package com.milavan.login.api.request;

import com.milavan.sdk.top.model.ApiAction;

/**
 * The login SDK's TOP requests; each names its method and the response type T.
 */
public abstract class BaseRequest<T> extends ApiAction<T> {
}
