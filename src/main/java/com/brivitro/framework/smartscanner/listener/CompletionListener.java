/*
 * No-argument callback; ConnectManager calls it when the service delivers data.
 */
package com.brivitro.framework.smartscanner.listener;

public interface CompletionListener {
    void onComplete();
}
