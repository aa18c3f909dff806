package com.brivitro.ztohand.delivery.sign.api.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 同一收件人的一票快件（QUERY_SAME_REC）：单号、最新状态；scanCode 为扫到的那一票
 */
@Getter
@Setter
public class SignSameExpressEntity implements Serializable {
    private String billCode;
    private String status;
    private boolean scanCode;
}
