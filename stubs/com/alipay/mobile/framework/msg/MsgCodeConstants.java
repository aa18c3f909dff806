/*
 * Stand-in for the Alipay app framework's message codes (com.alipay.mobile.framework.msg), which the
 * framework broadcasts in the app when it leaves the screen and when it comes back; the framework
 * cannot be had, and these are the stand-in's own action names.
 */
package com.alipay.mobile.framework.msg;

public final class MsgCodeConstants {
    public static final String FRAMEWORK_ACTIVITY_USERLEAVEHINT = "com.alipay.mobile.framework.USERLEAVEHINT";
    public static final String FRAMEWORK_BROUGHT_TO_FOREGROUND = "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND";

    private MsgCodeConstants() {
    }
}
