package com.milavan.sdk.router;

public class ResultCallback {
}
