package com.milavan.sdk.util;

public class OrderTagManager {
}
