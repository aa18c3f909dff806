package com.milavan.sdk.common.exception;

public class BaseException {
}
