package com.brivitro.ztohand.delivery.task.api.data;

import lombok.Getter;
import lombok.Setter;

/**
 * 智能外呼的常用语（地址或原因）
 */
@Getter
@Setter
public class IntelligentAddresstBean {
    private String id;
    private String userAddress;
    private boolean checked;
}
