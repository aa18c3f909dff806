package com.milavan.sdk.user;

public class BuildConfig {
}
