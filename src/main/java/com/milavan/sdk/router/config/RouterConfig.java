package com.milavan.sdk.router.config;

public class RouterConfig {
}
