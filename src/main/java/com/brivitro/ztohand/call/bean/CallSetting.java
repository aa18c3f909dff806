/*
 * Holds one call mode value, which defaults to the network dialing constant. Any int passed to the
 * constructor or setter is stored unchanged, and the two constants are simply the values shown
 * here.
 */
package com.brivitro.ztohand.call.bean;

import java.io.Serializable;

/**
 * Term : 通话设置
 */

public class CallSetting implements Serializable {
    // 网络拨号
    public static final int CALL_MODE_NET_LIN_DU = 0x0101;
    // 本机拨号
    public static final int CALL_MODE_LOCAL = 0x0201;

    private int callType;

    public CallSetting() {
        this(CALL_MODE_NET_LIN_DU);
    }

    public CallSetting(int callType) {
        this.callType = callType;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    @Override
    public String toString() {
        return "CallSetting{" +
                "callType='" + callType + '\'' +
                '}';
    }
}
