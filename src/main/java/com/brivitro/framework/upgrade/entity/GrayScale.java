package com.brivitro.framework.upgrade.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 灰度条件：站点、用户与各条灰度规则，随检测请求作为 tag 发给升级服务
 */
public class GrayScale {
    private String site;
    private String userId;
    private final Map<String, String> grayRules = new LinkedHashMap<>();
    private Map<String, Object> extraParams;

    public void setSite(String site) {
        this.site = site;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGrayRule(String key, String value) {
        grayRules.put(key, value);
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        if (extraParams != null) {
            map.putAll(extraParams);
        }
        map.putAll(grayRules);
        if (site != null) {
            map.put("site", site);
        }
        if (userId != null) {
            map.put("userId", userId);
        }
        return map;
    }
}
