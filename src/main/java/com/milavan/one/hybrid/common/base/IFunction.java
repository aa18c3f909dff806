package com.milavan.one.hybrid.common.base;

public class IFunction {
}
