package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 下单时的增值服务
 */
@Getter
@Setter
public class ValueAddedRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String detail;
}
