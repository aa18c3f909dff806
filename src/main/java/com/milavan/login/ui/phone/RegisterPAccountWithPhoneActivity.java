package com.milavan.login.ui.phone;

public class RegisterPAccountWithPhoneActivity {
}
