package com.brivitro.ztohand.delivery.problemparts.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 登记前检查一票能否登记问题件
 */
@Getter
@Setter
public class ProblemReasonCheckRequest {
    private String billCode;
    private String empCode;
    private String siteId;
    private String problemCode;
}
