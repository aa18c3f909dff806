package com.milavan.sdk.user.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Settings the server hands the SDK (switches by name).
 */
public class ConfigData implements Serializable {
    public Map<String, String> configs;
}
