package com.brivitro.ztohand.api.entity.other;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单申诉原因
 */
@Getter
@Setter
public class OrderAbnormalReasonBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
}
