package com.milavan.sdk.common.device;

public class DevUtils {
}
