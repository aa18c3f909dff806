package com.brivitro.account.auth;

/**
 * Answer of an account API call: ok or not, its data and the server's message.
 */
public class ApiResponse<T> {
    private final boolean ok;
    private final String message;
    public final T data;

    public ApiResponse(boolean ok, T data, String message) {
        this.ok = ok;
        this.data = data;
        this.message = message;
    }

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }
}
