/*
 * Plain mutable record of one phone call: caller and called numbers, start and end times, a state
 * code and a session id, plus a database-style id. The @Keep annotation tells the Android build's
 * code shrinker to retain this class rather than strip or rename it.
 */
package com.brivitro.zto_hand_data_center.db;

import android.support.annotation.Keep;

/**
 * 电话通话记录
 */

@Keep
public class VoipCallRecordBean {
    /**
     * Boxed Long rather than long, so the id can be null before a value is assigned.
     */
    private Long id;
    private String callerNumber;
    private String calledNumber;
    private long callStartTime;
    private long callEndTime;
    private int callStateCode;
    private int sessionId;

    /**
     * All-fields constructor, including id. The no-argument constructor below leaves id null, the
     * numbers null and the numeric fields 0.
     */
    public VoipCallRecordBean(Long id, String callerNumber, String calledNumber, long callStartTime,
                              long callEndTime, int callStateCode, int sessionId) {
        this.id = id;
        this.callerNumber = callerNumber;
        this.calledNumber = calledNumber;
        this.callStartTime = callStartTime;
        this.callEndTime = callEndTime;
        this.callStateCode = callStateCode;
        this.sessionId = sessionId;
    }

    public VoipCallRecordBean() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    public void setCalledNumber(String calledNumber) {
        this.calledNumber = calledNumber;
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
    }

    public long getCallEndTime() {
        return callEndTime;
    }

    public void setCallEndTime(long callEndTime) {
        this.callEndTime = callEndTime;
    }

    public int getCallStateCode() {
        return callStateCode;
    }

    public void setCallStateCode(int callStateCode) {
        this.callStateCode = callStateCode;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The id is left out, so two records that differ only by id print identically. Null numbers
     * appear as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "VoipCallRecordBean{" +
                "callerNumber='" + callerNumber + '\'' +
                ", calledNumber='" + calledNumber + '\'' +
                ", callStartTime=" + callStartTime +
                ", callEndTime=" + callEndTime +
                ", callStateCode=" + callStateCode +
                ", sessionId=" + sessionId +
                '}';
    }
}
