/*
 * Callback that reports either overall success or an error code with its message.
 */
package com.brivitro.ble.print.listener;

public interface ErrorListener {
    void onSuccess(boolean success);

    void onErrorCode(int errorCode, String msg);
}
