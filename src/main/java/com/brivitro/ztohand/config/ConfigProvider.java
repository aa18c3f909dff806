package com.brivitro.ztohand.config;

import com.brivitro.ztohand.config.api.MaxFreightConfigBean;

import java.lang.reflect.Type;

/**
 * 客户端配置的读取
 */
public interface ConfigProvider {
    String getString(String key);

    <T> T getObject(String key, Class<T> clazz);

    <T> T getObject(String key, Type type);

    MaxFreightConfigBean getMaxFreightConfig();
}
