package com.milavan.sdk.user.api;

public class ApiPostParam {
}
