package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 确认物品时可选的渠道及价格
 */
@Getter
@Setter
public class ConfirmGoodsChannelBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productId;
    private String productName;
    private double totalPrice;
    private boolean checked;
    private boolean init;
}
