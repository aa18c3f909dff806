package com.quavalio.badge.sender.a;

/**
 * Single-method callback; the error is passed as one string argument.
 */
public interface StringErrorListener {
    void onError(String result);
}
