package com.brivitro.toolbox.util;

/**
 * 日志，同 {@link LogUtil2}
 */
public class LogUtil extends LogUtil2 {
    protected LogUtil() {
    }
}
