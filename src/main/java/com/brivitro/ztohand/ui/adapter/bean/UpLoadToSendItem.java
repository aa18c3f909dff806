package com.brivitro.ztohand.ui.adapter.bean;

import com.brivitro.zto_hand_data_center.db.HandToSend;

import java.io.Serializable;

/**
 * 数据上传页“到派”的一行：本地未上传的到派记录的单号、业务员、扫描时间与失败原因
 */
public class UpLoadToSendItem implements Serializable {

    private final Long id;
    private final String billCode;
    private final String salesManName;
    private final String saoMiaoTime;
    private String failReason;

    public UpLoadToSendItem(HandToSend toSend) {
        this.id = toSend.getId();
        this.billCode = toSend.getBill_code();
        this.salesManName = toSend.getReal_name();
        this.saoMiaoTime = DataItem.format(toSend.getScan_time());
    }

    public Long getId() {
        return id;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getSalesManName() {
        return salesManName;
    }

    public String getSaoMiaoTime() {
        return saoMiaoTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
