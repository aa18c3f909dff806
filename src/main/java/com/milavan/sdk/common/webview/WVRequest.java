package com.milavan.sdk.common.webview;

public class WVRequest {
}
