package com.brivitro.ztohand.pickup.task.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 运单能否二次实名
 */
@Getter
@Setter
public class QueryRealNameBean {

    private boolean canRealName;
    private String message;
}
