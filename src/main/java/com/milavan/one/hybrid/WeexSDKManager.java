package com.milavan.one.hybrid;

public class WeexSDKManager {
}
