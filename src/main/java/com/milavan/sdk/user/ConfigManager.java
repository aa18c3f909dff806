package com.milavan.sdk.user;

public class ConfigManager {
}
