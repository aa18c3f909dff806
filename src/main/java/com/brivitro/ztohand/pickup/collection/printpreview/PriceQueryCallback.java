package com.brivitro.ztohand.pickup.collection.printpreview;

import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;

/**
 * 订单大笔与报价的查询结果（查不到时为 null）
 */
public abstract class PriceQueryCallback implements BigPenApi.InternationalCallback {

    public abstract void onPriceCallback(PriceQuery priceQuery);

    @Override
    public void onResult(InternationaleBigPenResponse data, String msg) {
        onPriceCallback(data == null ? null : new PriceQuery(data));
    }
}
