package com.milavan.login.ui;

public class ScanAuthActivity {
}
