package com.milavan.sdk.common.util;

public class Phones {
}
