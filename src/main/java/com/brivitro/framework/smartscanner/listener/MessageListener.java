/*
 * Callback receiving a single string message, with no other arguments.
 */
package com.brivitro.framework.smartscanner.listener;

public interface MessageListener {
    void onMessage(String msg);
}
