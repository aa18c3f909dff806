package com.milavan.sdk.common.template;

public class SmsTemplateViewNewHolder {
}
