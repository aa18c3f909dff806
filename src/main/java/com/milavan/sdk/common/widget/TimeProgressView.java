package com.milavan.sdk.common.widget;

public class TimeProgressView {
}
