package com.milavan.login.api;

public class GetCPAccountsResponse {
}
