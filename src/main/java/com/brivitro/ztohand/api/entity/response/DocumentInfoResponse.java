package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 证件类型
 */
public class DocumentInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String name;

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
