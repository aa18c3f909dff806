/*
 * Carries one log record in one of two shapes: a keyed entry built from a key and a description,
 * or an API result built from a name, code and message. Each constructor fills only its own group,
 * leaving the other group's fields null until a setter fills them. Every setter returns the same
 * instance, so calls can be chained after either constructor, and toString prints all five fields
 * whether set or not.
 */
package com.milavan.sdk.common.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class LogInfo {
    private String log_key;
    private String log_desc;
    private String api_name;
    private String api_code;
    private String api_msg;

    /**
     * Key-and-description form; api_name, api_code and api_msg stay null here.
     */
    public LogInfo(String log_key, String log_desc) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.log_key = log_key;
        this.log_desc = log_desc;
    }

    /**
     * API form, told apart from the two-string constructor only by taking three arguments; log_key
     * and log_desc stay null.
     */
    public LogInfo(String api_name, String api_code, String api_msg) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.api_name = api_name;
        this.api_code = api_code;
        this.api_msg = api_msg;
    }

    public String getLog_key() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return log_key;
    }

    /**
     * Returns this so that setters chain; for example, new LogInfo("k", "d").setApi_code("200")
     * leaves three of the five fields set.
     */
    public LogInfo setLog_key(String log_key) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.log_key = log_key;
        return this;
    }

    public String getLog_desc() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return log_desc;
    }

    public LogInfo setLog_desc(String log_desc) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.log_desc = log_desc;
        return this;
    }

    public String getApi_name() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return api_name;
    }

    public LogInfo setApi_name(String api_name) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.api_name = api_name;
        return this;
    }

    public String getApi_code() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return api_code;
    }

    public LogInfo setApi_code(String api_code) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.api_code = api_code;
        return this;
    }

    public String getApi_msg() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return api_msg;
    }

    public LogInfo setApi_msg(String api_msg) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.api_msg = api_msg;
        return this;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Unset fields print as the text null inside the quotes, for example log_key='null',
        // because string concatenation turns a null reference into "null".
        return "LogInfo{" +
                "log_key='" + log_key + '\'' +
                ", log_desc='" + log_desc + '\'' +
                ", api_name='" + api_name + '\'' +
                ", api_code='" + api_code + '\'' +
                ", api_msg='" + api_msg + '\'' +
                '}';
    }
}
