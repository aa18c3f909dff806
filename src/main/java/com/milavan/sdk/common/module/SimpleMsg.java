/*
 * Holds the outcome of a remote call as a boxed success flag and a message, plus an optional raw
 * JSON response attached afterwards. The constructor and setters store values as given. Only
 * getMsg changes anything: it swaps the exact text "remote service error", in any letter case, for
 * a fixed Chinese message shown to users.
 */
package com.milavan.sdk.common.module;

import android.support.annotation.Nullable;

import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class SimpleMsg {
    /**
     * Boxed, so it can be null, and unboxing a null getSuccess() result in a condition throws
     * NullPointerException.
     */
    private Boolean success;
    private String msg;
    private static final String REMOTE_SERVICE_ERROR = "remote service error";

    /**
     * The constructor does not set this, so it stays null unless setOriginResponse is called.
     */
    private @Nullable JSONObject originResponse;

    public SimpleMsg(Boolean success, String msg){
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.success = success;
        this.msg = msg;
    }

    public String getMsg() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The constant is the receiver, so a null msg gives false and is returned as null; "Remote
        // Service Error" also matches and is replaced.
        if(REMOTE_SERVICE_ERROR.equalsIgnoreCase(this.msg)){
            return "服务异常，请稍后重试";
        }
        return msg;
    }

    public void setMsg(String msg) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.msg = msg;
    }

    public void setOriginResponse(JSONObject originResponse) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.originResponse = originResponse;
    }

    @Nullable
    public JSONObject getOriginResponse() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return originResponse;
    }

    public Boolean getSuccess() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return success;
    }

    public void setSuccess(Boolean success) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.success = success;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Reads the msg field directly, so the replacement in getMsg does not apply here, and
        // originResponse is left out.
        return "SimpleMsg{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                '}';
    }
}
