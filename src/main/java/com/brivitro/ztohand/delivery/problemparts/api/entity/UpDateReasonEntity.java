package com.brivitro.ztohand.delivery.problemparts.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 修改自己登记的问题件原因
 */
@Getter
@Setter
public class UpDateReasonEntity {
    private String billCode;
    private String problemCode;
    private String problemReason;
}
