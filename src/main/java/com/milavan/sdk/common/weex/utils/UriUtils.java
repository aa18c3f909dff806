package com.milavan.sdk.common.weex.utils;

public class UriUtils {
}
