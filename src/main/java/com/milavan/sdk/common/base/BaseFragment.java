package com.milavan.sdk.common.base;

public class BaseFragment {
}
