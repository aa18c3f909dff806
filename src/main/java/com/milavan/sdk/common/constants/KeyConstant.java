package com.milavan.sdk.common.constants;

public class KeyConstant {
}
