package com.milavan.login.service.callback;

public class ILogin {
}
