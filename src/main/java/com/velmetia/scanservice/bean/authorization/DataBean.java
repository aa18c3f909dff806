/*
 * Wraps a single key string for AuthorizationBackData; the constructor and both accessors call
 * Exist.started(), and getKey and toString also set the shared static Exist.started from
 * Exist.enabled.
 */
package com.velmetia.scanservice.bean.authorization;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DataBean {

    private String key;

    public DataBean() {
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

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A key of abc prints as DataBean{key='abc'}, and an unset key prints as
        // DataBean{key='null'}.
        return "DataBean{" +
                "key='" + key + '\'' +
                '}';
    }
}
