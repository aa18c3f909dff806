package com.milavan.sdk.user.api.time;

public class YimaTimeGetRequest {
}
