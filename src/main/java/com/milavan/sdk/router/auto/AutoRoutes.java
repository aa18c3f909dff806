package com.milavan.sdk.router.auto;

public class AutoRoutes {
}
