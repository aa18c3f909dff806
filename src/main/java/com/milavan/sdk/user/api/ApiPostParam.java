package com.milavan.sdk.user.api;

/**
 * A user request whose parameters go in the form body of a POST (see ApiBaseParam).
 */
public abstract class ApiPostParam<T> extends ApiBaseParam<T> {
}
