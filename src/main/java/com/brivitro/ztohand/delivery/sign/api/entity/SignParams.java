package com.brivitro.ztohand.delivery.sign.api.entity;

import java.util.List;

/**
 * 批量签收前查询的单号
 */
public class SignParams {
    private final List<String> billCodes;

    private SignParams(List<String> billCodes) {
        this.billCodes = billCodes;
    }

    public static SignParams of(List<String> billCodes) {
        return new SignParams(billCodes);
    }

    public List<String> getBillCodes() {
        return this.billCodes;
    }
}
