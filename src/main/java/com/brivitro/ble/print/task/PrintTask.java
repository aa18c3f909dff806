/*
 * Print job contract: start it, write typed data with a split size, MTU and progress listener, and
 * react to lifecycle events.
 */
package com.brivitro.ble.print.task;

import com.brivitro.ble.print.listener.DataListener;

public interface PrintTask<T> {
    void start();

    void writeData(T data, int spliteSize, DataListener dataListener, int mtu);

    void onConnected();

    void onDisconnected();

    void onTimeout();

    void onFinish();

    void onError();
}
