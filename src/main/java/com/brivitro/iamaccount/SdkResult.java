package com.brivitro.iamaccount;

import evvirel.commons.util.CodeException;

/**
 * Outcome of an SDK request: its data, or the error to show.
 */
public class SdkResult<T> {
    private final T data;
    private final CodeException error;

    private SdkResult(T data, CodeException error) {
        this.data = data;
        this.error = error;
    }

    public static <T> SdkResult<T> success(T data) {
        return new SdkResult<>(data, null);
    }

    public static <T> SdkResult<T> failure(CodeException error) {
        return new SdkResult<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public T getData() {
        return data;
    }

    /**
     * 失败时给用户看的提示
     */
    public String errToast() {
        return error == null ? "" : error.getMessage();
    }
}
