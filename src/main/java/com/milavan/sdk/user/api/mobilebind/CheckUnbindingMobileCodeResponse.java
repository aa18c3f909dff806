package com.milavan.sdk.user.api.mobilebind;

public class CheckUnbindingMobileCodeResponse {
}
