package com.brivitro.ztohand.delivery.problemparts.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 运单的收件人
 */
@Getter
@Setter
public class GetAddresseeEntity {
    private String billCode;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    private String recProv;
    private String recCity;
    private String recCounty;

    /** 收件人姓名（客户标注页的读法） */
    public String getName() {
        return receiverName;
    }

    public String getMobile() {
        return receiverMobile;
    }

    public String getAddress() {
        return receiverAddress;
    }
}
