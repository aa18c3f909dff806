package com.brivitro.base.utils;

import com.brivitro.base.zbus.ZBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 取配置中心的开关、配置和系统规则（经 ZBus 的 zconfig 模块，参数 "_key"）
 */
public class ConfigUtil {
    private ConfigUtil() {
    }

    /**
     * 开关是否打开；取不到时为关
     */
    public static boolean getSwitchState(String key) {
        Object state = ZBus.callData(null, "zconfig/data/getSwitchFlag", keyParams(key));
        return state instanceof Boolean && (Boolean) state;
    }

    /**
     * 配置内容（多为 JSON 文本）；取不到时为 null
     */
    public static String getConfigData(String key) {
        Object data = ZBus.callData(null, "zconfig/data/getConfig", keyParams(key));
        return data == null ? null : String.valueOf(data);
    }

    /**
     * 系统规则；取不到时为 null
     */
    public static String getAppSystemData(String key) {
        Object data = ZBus.callData(null, "zconfig/data/getSystemRule", keyParams(key));
        return data == null ? null : String.valueOf(data);
    }

    private static Map<String, Object> keyParams(String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("_key", key);
        return params;
    }
}
