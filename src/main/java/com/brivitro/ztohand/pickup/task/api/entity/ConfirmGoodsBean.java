package com.brivitro.ztohand.pickup.task.api.entity;

import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 确认物品页返回的物品信息
 */
@Getter
@Setter
public class ConfirmGoodsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private SynInternationalExpressInfoRequest request;
}
