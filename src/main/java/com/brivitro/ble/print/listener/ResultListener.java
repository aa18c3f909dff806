/*
 * Callback that receives a single success or failure outcome.
 */
package com.brivitro.ble.print.listener;

public interface ResultListener {
    void onResult(boolean success);
}
