package com.milavan.sdk.user.entity;

public class AccountStatement {
}
