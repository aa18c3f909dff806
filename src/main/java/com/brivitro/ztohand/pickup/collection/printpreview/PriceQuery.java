package com.brivitro.ztohand.pickup.collection.printpreview;

import android.text.TextUtils;

import com.brivitro.ztohand.pickup.task.api.entity.InternationaleBigPenResponse;

/**
 * 订单的大笔与报价：三段码、集包地编码、面单提示与报价信息
 */
public class PriceQuery {
    private final String bigPenMark;
    private final String bigPenCenterAddressCode;
    private final String bigPenCodeInfo;

    public PriceQuery(InternationaleBigPenResponse response) {
        bigPenMark = response.getMark();
        bigPenCenterAddressCode = response.getBagAddr();
        bigPenCodeInfo = response.getInfo();
    }

    public String getBigPenMark() {
        return bigPenMark;
    }

    public String getBigPenCenterAddressCode() {
        return bigPenCenterAddressCode;
    }

    public String getBigPenCodeInfo() {
        return bigPenCodeInfo;
    }

    /** 报价信息：大笔查询带回的提示 */
    public String getQuoteInfo() {
        return bigPenCodeInfo;
    }

    /** 没有报价：既无提示也无三段码 */
    public boolean isUnQuotation() {
        return TextUtils.isEmpty(bigPenCodeInfo) && TextUtils.isEmpty(bigPenMark);
    }

    public boolean isBigPenCodeEmpty() {
        return TextUtils.isEmpty(bigPenMark);
    }
}
