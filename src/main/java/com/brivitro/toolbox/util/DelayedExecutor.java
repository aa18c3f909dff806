package com.brivitro.toolbox.util;

/**
 * 延时执行（主线程），execute 在后台执行
 */
public class DelayedExecutor extends TaskRunner {
    protected DelayedExecutor() {
    }
}
