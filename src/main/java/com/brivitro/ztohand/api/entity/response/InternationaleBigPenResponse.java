package com.brivitro.ztohand.api.entity.response;

/**
 * 大笔查询结果，即 {@link com.brivitro.ztohand.pickup.task.api.entity.InternationaleBigPenResponse}
 * （录单请求、订单与接口以此名引用）
 */
public class InternationaleBigPenResponse extends com.brivitro.ztohand.pickup.task.api.entity.InternationaleBigPenResponse {

    private static final long serialVersionUID = 1L;
}
