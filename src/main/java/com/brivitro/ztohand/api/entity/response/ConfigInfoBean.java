package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 配置项（物品名称等）
 */
public class ConfigInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String name;

    public ConfigInfoBean() {
    }

    public ConfigInfoBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
