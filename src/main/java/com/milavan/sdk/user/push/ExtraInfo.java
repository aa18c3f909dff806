package com.milavan.sdk.user.push;

public class ExtraInfo {
}
