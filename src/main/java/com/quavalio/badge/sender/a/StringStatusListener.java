package com.quavalio.badge.sender.a;

/**
 * Single-method callback that passes the current status as a string.
 */
public interface StringStatusListener {
    void onStatus(String status);
}
