package com.dortanex.core;

/**
 * 本地通话记录：号码、名字、呼出/呼入、开始时间、通话时长（秒，未接通为 0）、结束原因
 */
public class LocalCallLog {
    public String number = "";
    public String displayName = "";
    public boolean callOut = true;
    public long startTime;
    public long duration;
    public int endReason;

    @Override
    public String toString() {
        return "LocalCallLog{" + number + ", out=" + callOut + ", start=" + startTime + ", duration=" + duration + "}";
    }
}
