package com.milavan.sdk.common.weex.extend.component;

public class DividerView {
}
