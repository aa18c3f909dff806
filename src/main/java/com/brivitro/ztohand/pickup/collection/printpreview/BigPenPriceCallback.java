package com.brivitro.ztohand.pickup.collection.printpreview;

import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;

/**
 * 大笔查询结果（查不到时为 null）
 */
public abstract class BigPenPriceCallback implements BigPenApi.InternationalCallback {

    public abstract void queryResult(BigPenResult bigPenResult);

    @Override
    public void onResult(InternationaleBigPenResponse data, String msg) {
        queryResult(data == null ? null : new BigPenResult(data));
    }
}
