package com.dortanex.core;

/**
 * 一路通话：呼叫标识、对方号码与名字、呼出/呼入、附带的标签与数据、状态与时间
 */
public class CallInfo {
    public String callId = "";
    public String peerNumber = "";
    public String displayName = "";
    public boolean callOut = true;
    public boolean videoCall;
    public String callTag = "";
    public String callData = "";
    public CALL_STATE state = CALL_STATE.IDLE;
    /** 呼叫开始、接通的时间（毫秒），未接通为 0 */
    public long startTime;
    public long talkTime;

    @Override
    public String toString() {
        return "CallInfo{callId=" + callId + ", peer=" + peerNumber + ", out=" + callOut + ", state=" + state + "}";
    }
}
