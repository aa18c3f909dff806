package com.milavan.login.support;

public class ILogAdapter {
}
