/*
 * Callback with a single completion notification, onComplete.
 */
package com.brivitro.ztohand.messagecenter;

public interface MessageCallback {

    void onComplete();
}
