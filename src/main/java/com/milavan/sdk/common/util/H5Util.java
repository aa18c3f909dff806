package com.milavan.sdk.common.util;

public class H5Util {
}
