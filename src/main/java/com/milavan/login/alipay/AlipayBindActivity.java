package com.milavan.login.alipay;

public class AlipayBindActivity {
}
