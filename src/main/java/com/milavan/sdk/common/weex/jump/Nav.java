package com.milavan.sdk.common.weex.jump;

public class Nav {
}
