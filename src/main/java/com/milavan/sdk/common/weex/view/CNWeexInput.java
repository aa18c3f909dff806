package com.milavan.sdk.common.weex.view;

public class CNWeexInput {
}
