package com.milavan.one.hybrid.common.utils;

public class Base64 {
}
