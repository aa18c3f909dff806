package com.milavan.login;

public interface LoginCallback {
}
