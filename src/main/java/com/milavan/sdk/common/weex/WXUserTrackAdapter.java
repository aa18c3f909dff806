package com.milavan.sdk.common.weex;

public class WXUserTrackAdapter {
}
