package com.milavan.sdk.im.template;

import java.io.Serializable;

/**
 * A receiver of a batch message: the (encrypted) phone and the waybill it is about.
 */
public class BatchSendModel implements Serializable {
    public String phone;
    public String mailNo;

    public BatchSendModel() {
    }

    public BatchSendModel(String phone, String mailNo) {
        this.phone = phone;
        this.mailNo = mailNo;
    }
}
