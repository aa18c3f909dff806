/*
 * Callback receiving the new int state on each state change.
 */
package com.brivitro.framework.smartscanner.listener;

public interface StateListener {
    void onStateChanged(int state);
}
