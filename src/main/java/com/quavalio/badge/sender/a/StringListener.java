package com.quavalio.badge.sender.a;

/**
 * Single-method callback that hands one string result to the implementer.
 */
public interface StringListener {
    void onResult(String result);
}
