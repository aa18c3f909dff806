package com.milavan.ui;

public class BaseActivity {
}
