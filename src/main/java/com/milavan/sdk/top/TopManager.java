package com.milavan.sdk.top;

public class TopManager {
}
