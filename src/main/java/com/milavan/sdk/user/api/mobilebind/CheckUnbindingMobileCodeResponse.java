package com.milavan.sdk.user.api.mobilebind;

/**
 * The reply to the bound number's code check: whether it checked out (biz_success, biz_data) or
 * the error, as the bind checks reply.
 */
public class CheckUnbindingMobileCodeResponse extends CheckBindMobileResponse {
}
