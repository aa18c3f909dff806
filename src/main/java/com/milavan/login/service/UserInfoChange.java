package com.milavan.login.service;

public class UserInfoChange {
}
