package com.brivitro.ble.print.listener;

/**
 * Receives returned data in pieces until isFinish is true.
 */
public interface DataListener {
    /**
     * 读取返回的数据
     *
     * @param isFinish    数据是否读取完毕
     * @param data        读取的数据
     * @param currentSize 当前读取的数据大小
     */
    void onData(boolean isFinish, Object data, int currentSize);
}
