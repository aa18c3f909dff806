/*
 * Carries a numeric call status and a phone number; the codes PhoneReceiver passes on are 1
 * ringing, 2 outgoing, 3 idle and 4 off-hook.
 */
package com.brivitro.ztohand.call.incoming;

import androidx.annotation.Keep;

import lombok.Getter;
import lombok.Setter;

/**
 * 电话状态
 */
@Getter
@Setter
@Keep
public class PhoneStatus {
    private int status;
    /**
     * 电话号码
     */
    private String phoneNumber;

    /**
     * The no-argument constructor leaves status at 0, which matches none of those codes.
     */
    public PhoneStatus() {
    }

    public PhoneStatus(int status, String phoneNumber) {
        this.status = status;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "IncomingStatus{status=" + status + ", phoneNumber='" + phoneNumber + "'}";
    }
}
