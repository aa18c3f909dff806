package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 寄件客户类型：是否月结、会员等级等
 */
@Getter
@Setter
public class QueryGustTypeResponse {

    /** 客户类型 */
    private String customerType;
    /** 月结客户编码 */
    private String customerCode;
    private boolean monthlySettlement;
}
