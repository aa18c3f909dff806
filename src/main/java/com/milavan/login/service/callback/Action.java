package com.milavan.login.service.callback;

public interface Action {
}
