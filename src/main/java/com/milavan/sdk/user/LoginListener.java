package com.milavan.sdk.user;

import com.milavan.sdk.user.entity.User;

/**
 * Told how an SDK login ended. Implementations override the forms they use: onSuccess/onFailure
 * (with the error or its message) or onLoginSuccess/onLoginFailure with the user and raw code.
 */
public interface LoginListener {
    default void onSuccess() {
    }

    default void onFailure(String message) {
    }

    default void onFailure(LoginError error) {
        onFailure(error == null ? null : error.message);
    }

    default void onLoginSuccess(User user, boolean hasError) {
        onSuccess();
    }

    default void onLoginFailure(String code, String message) {
        int c;
        try {
            c = Integer.parseInt(code);
        } catch (Exception e) {
            c = -1;
        }
        onFailure(new LoginError(c, message, null));
    }
}
