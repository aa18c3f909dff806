package com.milavan.sdk.common.webview.model;

public class H5BaseRequestParam {
}
