package com.milavan.one.hybrid.weex.base;

public class BaseWeexActivity {
}
