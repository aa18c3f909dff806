package com.milavan.login.ui;

public class CheckIvInfoSelectorActivity {
}
