package com.milavan.sdk.taking.widget;

public class ServiceOrderLinearLayout {
}
