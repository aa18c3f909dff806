package com.brivitro.ztohand.pickup.collection.record;

import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;

/**
 * “再打一单”：用上一单的寄收件人与物品预填下一单
 */
public class PayTypeResolver {

    private PayTypeResolver() {
    }

    public static DaiChuLiItem resolve(CustomerEditRequest sender, CustomerEditRequest receiver, String goodsName) {
        return PickupDataMapper.toDaiChuLiItem(sender, receiver, goodsName);
    }
}
