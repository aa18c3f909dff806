/*
 * Holds process-wide settings: the callback URL built once from a test flag and two hosts, a stop
 * flag that the status check sets, and two action name strings.
 */
package com.evrovel.device;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class Config {

    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    private static boolean isTest = false;//是否是测试
    private static String testIP = "192.168.0.178";
    private static String IP = "203.0.113.10";
    /**
     * Static fields initialize in textual order, so isTest and both hosts are already set here;
     * changing isTest at runtime does not change sIp or url.
     */
    private static String sIp = isTest ? testIP : IP;
    public static String url = "http://" + sIp + ":808/Callback/Post";

    public static boolean isStop = false;
    public static String ACTION_STOP_SCAN = "ACTION_STOP_SCAN";
    public static String ACTION_OPEN_SCAN = "ACTION_OPEN_SCAN";

    public Config() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }
}
