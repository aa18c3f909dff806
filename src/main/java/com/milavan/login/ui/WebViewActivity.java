package com.milavan.login.ui;

public class WebViewActivity {
}
