package com.sensetime.ssidmobile.sdk.liveness.silent;

/**
 * Stand-in for the SenseTime silent liveness SDK's log listener (not served by Maven Central).
 */
public interface OnLogsCallback {
    void onLogs(int level, String message);
}
