package com.brivitro.ztohand.pickup.task.api.entity;

import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import java.io.Serializable;

/**
 * 确认物品页返回的物品信息
 */
public class ConfirmGoodsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private SynInternationalExpressInfoRequest request;

    public SynInternationalExpressInfoRequest getRequest() {
        return request;
    }

    public void setRequest(SynInternationalExpressInfoRequest request) {
        this.request = request;
    }
}
