/*
 * Serializable setting that holds a single call-mode int, which the CallType annotation limits at
 * compile time to the two constants declared here.
 */
package com.brivitro.voip.bean;

import java.io.Serializable;

public class CallSetting implements Serializable {

    public static final int CALL_MODE_NET_LIN_DU = 0x101;
    public static final int CALL_MODE_LOCAL = 0x201;

    private int callType;

    /**
     * Defaults to CALL_MODE_NET_LIN_DU.
     */
    public CallSetting() {
        this(CALL_MODE_NET_LIN_DU);
    }

    public CallSetting(@CallType int callType) {
        this.callType = callType;
    }

    @CallType
    public int getCallType() {
        return callType;
    }

    public void setCallType(@CallType int callType) {
        this.callType = callType;
    }

    @Override
    public String toString() {
        // callType prints as a quoted decimal, so CALL_MODE_LOCAL (0x201) appears as '513'.
        return "CallSetting{" +
                "callType='" + callType + '\'' +
                '}';
    }
}
