package com.milavan.sdk.router.api;

public class RouterRequest {
}
