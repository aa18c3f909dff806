package com.milavan.wireless.cdss.db.sqlite;

public enum SqliteResult {
    SUCCESS,
    FAIL,
    EXCEPTION;

    public boolean isSuccess() {
        return this == SUCCESS;
    }
}
