package com.brivitro.toolbox.log;

/**
 * 日志，同 {@link com.brivitro.toolbox.util.LogUtil}
 */
public class LogUtil extends com.brivitro.toolbox.util.LogUtil {
    protected LogUtil() {
    }
}
