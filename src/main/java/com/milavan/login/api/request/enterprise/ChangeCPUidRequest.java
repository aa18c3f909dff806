package com.milavan.login.api.request.enterprise;

public class ChangeCPUidRequest {
}
