package com.milavan.sdk.common.webview.plugin;

public class OnSelectedListener {
}
