/*
 * Pairs an action type string with a nested RealNameDTO and offers compareActionType to match the
 * action. Its members follow the same pattern as RealNameDTO: each first calls Exist.started().
 * Getters, compareActionType and toString then also set Exist.started from Exist.enabled.
 */
package com.brivitro.ztohand.realname.model.data;

import android.support.annotation.NonNull;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

public class RealNameResponse implements Serializable {

    private String actionType;

    private RealNameDTO realNameInfo;

    public RealNameResponse() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
    }

    public boolean compareActionType(@NonNull String actionType) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return actionType.equals(this.actionType);
    }

    public String getActionType() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return actionType;
    }

    public void setActionType(String actionType) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.actionType = actionType;
    }

    public RealNameDTO getRealNameInfo() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return realNameInfo;
    }

    public void setRealNameInfo(RealNameDTO realNameInfo) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.realNameInfo = realNameInfo;
    }

    @Override
    public String toString() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The nested realNameInfo is printed through RealNameDTO.toString, which also assigns
        // Exist.started, or as "null" when unset.
        return "RealNameResponse{" +
                "actionType='" + actionType + '\'' +
                ", realNameInfo=" + realNameInfo +
                '}';
    }
}
