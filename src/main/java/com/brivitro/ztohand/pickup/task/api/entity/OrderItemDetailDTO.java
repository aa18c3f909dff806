package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单的物品明细
 */
@Getter
@Setter
public class OrderItemDetailDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String category;
    private String weight;
    private String length;
    private String width;
    private String height;
}
