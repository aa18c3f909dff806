package com.milavan.sdk.common.weex.model;

public class ErrorInfo {
}
