package com.milavan.login.support;

public class SPSupport {
}
