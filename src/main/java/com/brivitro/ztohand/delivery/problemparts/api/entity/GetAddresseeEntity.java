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
}
