package com.milavan.sdk.common.weex.action;

public class WXActionManager {
}
