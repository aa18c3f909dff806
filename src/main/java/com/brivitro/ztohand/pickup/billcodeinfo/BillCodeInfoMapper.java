package com.brivitro.ztohand.pickup.billcodeinfo;

import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

/**
 * 面单显示用的实体：预览（录单请求、订单）与揽件记录详情各自转成面单信息与大笔，转换在 BillCodeInfoConverter 中
 */
public class BillCodeInfoMapper {

    private BillCodeInfoMapper() {
    }

    public static BaseBillCodeInfoEntity fromRequest(LudanRequest request) {
        return BillCodeInfoConverter.toBillCodeInfo(request);
    }

    public static BaseBillCodeInfoEntity fromOrder(OrderInfoBean order) {
        return BillCodeInfoConverter.toBillCodeInfo(order);
    }

    public static BaseBillCodeInfoEntity map(PickupDetailResponse.ResultBean detail) {
        return BillCodeInfoConverter.toBillCodeInfo(detail);
    }

    public static BigPenEntity map(InternationaleBigPenResponse bigPen) {
        return BillCodeInfoConverter.toBigPenEntity(bigPen);
    }
}
