/*
 * Holds one call-log entry (type, name, number, date) and answers whether its type is the
 * platform's rejected or missed call type.
 */
package com.brivitro.ztohand.call.incoming;

import android.provider.CallLog;

import androidx.annotation.Keep;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Keep
public class CallLogBean {
    /**
     * The constructor does not set this, so it stays 0 until setType is called, and 0 matches
     * neither type check below.
     */
    private int type;
    /**
     * 姓名
     */
    private String name;
    /**
     * 电话号码
     */
    private String number;
    /**
     * 日期
     */
    private long date;

    public CallLogBean(String name, String number, long date) {
        this.name = name;
        this.number = number;
        this.date = date;
    }

    public boolean isRejectCall() {
        return type == CallLog.Calls.REJECTED_TYPE;
    }

    public boolean isMissedCall() {
        return type == CallLog.Calls.MISSED_TYPE;
    }

    @Override
    public String toString() {
        return "CallLogBean{type=" + type + ", name='" + name + "', number='" + number + "', date=" + date + "}";
    }
}
