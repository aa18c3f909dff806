package com.brivitro.toolbox.log;

/**
 * 日志，同 {@link com.brivitro.toolbox.util.LogUtil}
 */
public class LogUtil2 extends com.brivitro.toolbox.util.LogUtil {
    protected LogUtil2() {
    }
}
