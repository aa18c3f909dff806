package com.milavan.sdk;

public class CNErrorCode {
}
