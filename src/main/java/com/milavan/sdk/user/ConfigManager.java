package com.milavan.sdk.user;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.PreferencesUtils;
import com.milavan.sdk.user.entity.ConfigData;

/**
 * The SDK's config centre: the ConfigData last stored under "config_data" is loaded into the SDK
 * at start.
 */
public class ConfigManager {
    public static void initConfigCenter() {
        String json = PreferencesUtils.getString("config_data", "");
        if (json.isEmpty()) {
            return;
        }
        try {
            CourierSDK.instance().setConfigData(JSON.parseObject(json, ConfigData.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveConfig(ConfigData data) {
        PreferencesUtils.putString("config_data", JSON.toJSONString(data));
        CourierSDK.instance().setConfigData(data);
    }
}
