package com.milavan.one.hybrid.common.base.top;

public class ApiAction {
}
