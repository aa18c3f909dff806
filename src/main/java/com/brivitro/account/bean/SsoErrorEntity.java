/*
 * Plain data holder for three error strings (error, error_description and message), each with its
 * own getter and setter and no validation. toString lists all three in declaration order and
 * quotes each one, printing null for any field that was never set.
 */
package com.brivitro.account.bean;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class SsoErrorEntity {

    private String error;
    /**
     * The underscore is part of the field name and of both accessor names, getError_description
     * and setError_description, so a rename has to change all three together.
     */
    private String error_description;
    private String message;

    public SsoErrorEntity() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getError() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return error;
    }

    public void setError(String error) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.error = error;
    }

    public String getError_description() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return error_description;
    }

    public void setError_description(String error_description) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.error_description = error_description;
    }

    public String getMessage() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return message;
    }

    public void setMessage(String message) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.message = message;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Every field appears even when unset; e.g. with only error set to 'x' the result is
        // SsoErrorEntity{error='x', error_description='null', message='null'}.
        return "SsoErrorEntity{" +
                "error='" + error + '\'' +
                ", error_description='" + error_description + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
