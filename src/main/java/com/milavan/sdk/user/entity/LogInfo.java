/*
 * Carries one log record in one of two shapes: a key with a description, or an API name with a
 * code and a message. Each constructor fills only its own fields and leaves the rest null. The
 * setters return this, so more fields can be added by chaining.
 */
package com.milavan.sdk.user.entity;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class LogInfo {

    private String log_key;

    private String log_desc;

    private String api_name;

    private String api_code;

    private String api_msg;

    /**
     * Builds a plain log entry; the three API fields stay null until they are set.
     */
    public LogInfo(String log_key, String log_desc) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.log_key = log_key;
        this.log_desc = log_desc;
    }

    /**
     * Builds an API-result entry; log_key and log_desc stay null until they are set.
     */
    public LogInfo(String api_name, String api_code, String api_msg) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.api_name = api_name;
        this.api_code = api_code;
        this.api_msg = api_msg;
    }

    public String getLog_key() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return log_key;
    }

    /**
     * Like the other setters, this returns this, so calls chain as new LogInfo(k,
     * d).setApi_name(n).setApi_code(c).
     */
    public LogInfo setLog_key(String log_key) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.log_key = log_key;
        return this;
    }

    public String getLog_desc() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return log_desc;
    }

    public LogInfo setLog_desc(String log_desc) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.log_desc = log_desc;
        return this;
    }

    public String getApi_name() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return api_name;
    }

    public LogInfo setApi_name(String api_name) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.api_name = api_name;
        return this;
    }

    public String getApi_code() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return api_code;
    }

    public LogInfo setApi_code(String api_code) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.api_code = api_code;
        return this;
    }

    public String getApi_msg() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return api_msg;
    }

    /**
     * Stores the message as given; no field is checked against another, so both shapes can be
     * mixed on one instance.
     */
    public LogInfo setApi_msg(String api_msg) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.api_msg = api_msg;
        return this;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "LogInfo{" +
                "log_key='" + log_key + '\'' +
                ", log_desc='" + log_desc + '\'' +
                ", api_name='" + api_name + '\'' +
                ", api_code='" + api_code + '\'' +
                ", api_msg='" + api_msg + '\'' +
                '}';
    }
}
