package com.brivitro.ztohand.pickup.api.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 批量录单的单条校验结果
 */
@Getter
@Setter
public class RecordCheckResult {

    private int index;
    private boolean status;
    private String message;
    private int busType;
    private int waybillType;
}
