package com.brivitro.ble.print.task;

/**
 * 向打印机写数据的任务（数据为任意打印内容）
 */
public interface WriteTask extends PrintTask<Object> {
}
