package com.brivitro.ztohand.delivery.problemparts.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 按单号查询的请求
 */
@Getter
@Setter
public class BillCodeEntity {
    private String billCode;
}
