package com.milavan.sdk.common.webview.model;

public class UserModel {
}
