/*
 * Adds a boolean flag, a key string and a data string to BaseEntity, each with a getter and
 * setter. The flag defaults to false and both strings default to null until set. toString
 * describes only these three fields.
 */
package com.brivitro.base.moduleexport.dto;

import com.brivitro.base.api.BaseEntity;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class SwitchResponse extends BaseEntity {

    private boolean flag;
    private String key;
    private String data;

    public SwitchResponse() {
        // Runs BaseEntity's no-argument constructor before anything else, as Java requires of a
        // super call.
        super();
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getKey() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return key;
    }

    public void setKey(String key) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.key = key;
    }

    /**
     * Uses the is prefix, the JavaBeans form of a boolean getter, so bean-based tools see flag as
     * a property.
     */
    public boolean isFlag() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return flag;
    }

    public void setFlag(boolean flag) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.flag = flag;
    }

    public String getData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return data;
    }

    public void setData(String data) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.data = data;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Lists only the three fields declared here and does not call super.toString(), so any
        // state held in BaseEntity does not appear in the text.
        return "SwitchResponse{" + "flag=" + flag + ", key='" + key + '\'' + ", data='" + data + '\'' + '}';
    }
}
