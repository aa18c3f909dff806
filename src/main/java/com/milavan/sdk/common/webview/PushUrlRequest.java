package com.milavan.sdk.common.webview;

public class PushUrlRequest {
}
