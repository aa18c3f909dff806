package com.milavan.login.api;

public class AlipayAuthResult {
}
