package com.milavan.sdk.api;

public class GetPhoneParams {
}
