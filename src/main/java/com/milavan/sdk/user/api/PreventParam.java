package com.milavan.sdk.user.api;

public class PreventParam {
}
