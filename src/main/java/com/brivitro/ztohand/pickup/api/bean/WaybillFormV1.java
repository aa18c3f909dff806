/*
 * Request form for one waybill: a bill code, a bill-code source and a list of value-added service
 * requests. The constructor starts both strings as empty strings rather than null, while the list
 * stays null until setWaybillValueAddedList is called. Every setter stores its argument as given,
 * so the list is kept by reference.
 */
package com.brivitro.ztohand.pickup.api.bean;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedRequest;

import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class WaybillFormV1 {

    private String billCode;

    private String billCoderSource;

    /**
     * Held by reference: changes the caller makes to the list after setting it show up here, and
     * getWaybillValueAddedList hands out the same list.
     */
    private List<ValueAddedRequest> waybillValueAddedList;

    public WaybillFormV1() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        billCode = "";
        billCoderSource = "";
    }

    public String getBillCode() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return billCode;
    }

    /**
     * Accepts null, which replaces the empty-string default set by the constructor.
     */
    public void setBillCode(String billCode) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.billCode = billCode;
    }

    public List<ValueAddedRequest> getWaybillValueAddedList() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return waybillValueAddedList;
    }

    public void setWaybillValueAddedList(List<ValueAddedRequest> waybillValueAddedList) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.waybillValueAddedList = waybillValueAddedList;
    }

    /**
     * Leaves out billCoderSource, so two forms that differ only in their source print the same
     * text.
     */
    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "WaybillFormV1{" +
                "billCode='" + billCode + '\'' +
                ", waybillValueAddedList=" + waybillValueAddedList +
                '}';
    }

    public String getBillCoderSource() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return billCoderSource;
    }

    /**
     * Takes the code string directly, unlike RecordSheet.setBillCoderSource, which maps an int id
     * onto the code; no check is made on the value.
     */
    public void setBillCoderSource(String billCoderSource) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.billCoderSource = billCoderSource;
    }
}
