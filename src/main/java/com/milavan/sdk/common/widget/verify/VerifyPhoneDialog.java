package com.milavan.sdk.common.widget.verify;

public class VerifyPhoneDialog {
}
