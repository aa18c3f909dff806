package com.dortanex.core;

/**
 * SDK 日志级别（由低到高），日志回调 {@code CRLog.LogCallback.SDKLog} 带着它
 */
public enum SVSDK_LOG_LEVEL {
    DBG,
    INF,
    WAR,
    ERR,
    CRIT
}
