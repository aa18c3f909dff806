package com.brivitro.toolbox.utils;

/**
 * 延时执行，同 {@link com.brivitro.toolbox.util.DelayedExecutor}
 */
public class DelayedExecutor extends com.brivitro.toolbox.util.DelayedExecutor {
    protected DelayedExecutor() {
    }
}
