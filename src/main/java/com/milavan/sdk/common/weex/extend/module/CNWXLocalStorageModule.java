package com.milavan.sdk.common.weex.extend.module;

public class CNWXLocalStorageModule {
}
