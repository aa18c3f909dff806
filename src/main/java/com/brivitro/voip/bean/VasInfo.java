/*
 * Serializable pairing of an int type with a detail string. Its fields are protected, so
 * subclasses and same-package code can read them directly.
 */
package com.brivitro.voip.bean;

import java.io.Serializable;

/**
 * VasInfo:增值服务实体类
 */
public class VasInfo implements Serializable {
    protected int type;
    /**
     * Starting at the empty string means the first two constructors never leave detail null, while
     * the two-argument constructor and setDetail can still store null.
     */
    protected String detail = "";

    public VasInfo() {
    }

    public VasInfo(int type) {
        this.type = type;
    }

    public VasInfo(int type, String detail) {
        this.type = type;
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "VasInfo{" +
                "type=" + type +
                ", detail='" + detail + '\'' +
                '}';
    }
}
