package com.milavan.sdk.common.weex.base;

public class WXContainerActivity {
}
