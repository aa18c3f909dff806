package com.milavan.login.ui.phone;

public class PhoneLoginActivity {
}
