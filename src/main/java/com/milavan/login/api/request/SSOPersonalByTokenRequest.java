package com.milavan.login.api.request;

public class SSOPersonalByTokenRequest {
}
