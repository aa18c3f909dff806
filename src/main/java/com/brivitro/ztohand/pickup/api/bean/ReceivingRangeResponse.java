/*
 * Holds a numeric baseType together with a title and a message string. All three are stored as
 * given and returned by the getters. The getters and toString update Exist.started from
 * Exist.enabled, and the setters do not.
 */
package com.brivitro.ztohand.pickup.api.bean;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class ReceivingRangeResponse {
    /**
     * Uses the boxed Integer type, so the value may be null. Unboxing it to int in a caller throws
     * NullPointerException when it was never set.
     */
    private Integer baseType;
    private String zztTitle;
    private String zztMessage;

    public ReceivingRangeResponse() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Returns the title as stored, or null when it was never set.
     */
    public String getZztTitle() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return zztTitle;
    }

    public void setZztTitle(String zztTitle) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.zztTitle = zztTitle;
    }

    public Integer getBaseType() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return baseType;
    }

    public void setBaseType(Integer baseType) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.baseType = baseType;
    }

    public String getZztMessage() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return zztMessage;
    }

    public void setZztMessage(String zztMessage) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.zztMessage = zztMessage;
    }


    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only baseType and zztMessage appear in this text. The title is left out, so a logged
        // instance shows no title even when one is set.
        return "ReceivingRangeResponse{" +
                "baseType=" + baseType +
                ", zztMessage='" + zztMessage + '\'' +
                '}';
    }
}
