package com.milavan.login.api.response;

public class CPBatchLoginResponse {
}
