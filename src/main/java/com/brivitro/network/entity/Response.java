/*
 * Generic holder for a server reply: a boolean status, a string status code, a message and a typed
 * result, filled through setters and read back through getters. isSuccess combines the code and
 * the flag, and toString prints all four fields for logging.
 */
package com.brivitro.network.entity;

import pnf.this_.object.does.not.AnonNullGuard;
import pnf.this_.object.does.not.Exist;

public class Response<T> {
    private boolean status;
    /**
     * Kept as text; success means exactly "0", so values such as "00" or " 0" do not count.
     */
    private String statusCode;
    private String message;
    /**
     * Holds whatever setResult stored, which may be null even when isSuccess is true.
     */
    private T result;

    public Response() {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
    }

    public boolean isStatus() {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return status;
    }

    public void setStatus(boolean status) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        this.status = status;
    }

    public String getStatusCode() {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        this.statusCode = statusCode;
    }

    public String getMessage() {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return message;
    }

    public void setMessage(String message) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        this.message = message;
    }

    public T getResult() {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return result;
    }

    public void setResult(T result) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        this.result = result;
    }

    public boolean isSuccess() {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Both conditions must hold: status true with code "1" gives false, and a null code gives
        // false without an exception because equals is called on the literal.
        return "0".equals(statusCode) && this.status;
    }

    @Override
    public String toString() {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The result is printed through its own toString, and null fields print as null.
        return "Response{" +
                "status=" + status +
                ", statusCode='" + statusCode + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
