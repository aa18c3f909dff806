/*
 * Data holder for one switch lookup: whether the switch exists, its name and its content as text.
 * It builds on BaseEntity and has plain accessors and a toString.
 */
package com.brivitro.ztohand.config.api;

import com.brivitro.base.net.BaseEntity;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

/**
 * 查询开关信息返回
 */
public class SwitchResponse extends BaseEntity {

    /**
     * Defaults to false, so an instance that was never filled in reads as a missing switch.
     */
    private boolean flag;//配置开关是否存在
    private String key;//配置开关名称
    /**
     * Kept as raw text; any parsing of the content is left to whoever reads it.
     */
    private String data;//配置开关内容

    public SwitchResponse() {
        super();
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    public String getKey() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return key;
    }

    public void setKey(String key) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.key = key;
    }

    public boolean isFlag() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return flag;
    }

    public void setFlag(boolean flag) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.flag = flag;
    }

    public String getData() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return data;
    }

    public void setData(String data) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.data = data;
    }

    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Key and data print inside single quotes and flag prints as true or false; for example,
        // flag true, key "k" and data null print as SwitchResponse{flag=true, key='k',
        // data='null'}.
        return "SwitchResponse{" +
                "flag=" + flag +
                ", key='" + key + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
