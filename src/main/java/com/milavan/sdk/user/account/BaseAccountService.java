package com.milavan.sdk.user.account;

public class BaseAccountService {
}
