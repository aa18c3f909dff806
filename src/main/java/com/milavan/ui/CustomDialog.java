package com.milavan.ui;

public class CustomDialog {
}
