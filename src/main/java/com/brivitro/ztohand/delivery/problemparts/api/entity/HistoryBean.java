package com.brivitro.ztohand.delivery.problemparts.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 运单的最新状态（BILLS_STATUS）：单号、状态文字与提示标签
 */
@Getter
@Setter
public class HistoryBean {
    private String billCode;
    private String status;
    private TagInfo tagInfo;
}
