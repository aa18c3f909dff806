/*
 * Gathers one pickup-mode code and an ordered list of RecordSheet entries into a single request
 * object. The constructor fixes the mode and starts an empty ArrayList, and addWaybillDTOList
 * appends to that list one entry at a time. getWaybillDTOList returns the live list rather than a
 * copy, so a caller's edits change this request. setWaybillDTOList swaps in a whole list, and
 * later adds go to that list.
 */
package com.brivitro.ztohand.pickup.api.bean;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.AccessBridge;

@Keep
public class PreCheckOfRecordRequest {

    private String track;       // 揽件方式
    private List<RecordSheet> waybillDTOList; //运单信息

    public PreCheckOfRecordRequest(String track) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The list is created here so addWaybillDTOList can append right after construction
        // without a null check; only setWaybillDTOList(null) makes later adds throw
        // NullPointerException.
        waybillDTOList = new ArrayList<>();
        this.track = track;

    }

    public String getTrack() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return track;

    }

    public void setTrack(String track) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.track = track;

    }

    public void addWaybillDTOList(RecordSheet waybill) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Entries stay in call order, and duplicates are kept as separate entries: adding the same
        // sheet twice gives a list of size 2.
        this.waybillDTOList.add(waybill);

    }

    public List<RecordSheet> getWaybillDTOList() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return waybillDTOList;

    }

    public void setWaybillDTOList(List<RecordSheet> waybillDTOList) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.waybillDTOList = waybillDTOList;

    }

    @Override
    public String toString() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The list is printed through its own toString, so each RecordSheet shows up as its own
        // toString renders it.
        return "PreCheckOfRecordSheetRequest{" +
                "track='" + track + '\'' +
                ", waybillDTOList=" + waybillDTOList +
                '}';

    }
}
