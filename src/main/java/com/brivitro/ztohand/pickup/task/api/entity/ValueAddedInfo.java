package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 增值服务：类型、内容（金额等）、名称与描述
 */
@Getter
@Setter
public class ValueAddedInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String detail;
    private String valueAddName;
    private String valueAddDes;
    private String vasAdditionalType;
    private String vasExtend;
}
