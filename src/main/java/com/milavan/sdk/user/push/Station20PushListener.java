package com.milavan.sdk.user.push;

public class Station20PushListener {
}
