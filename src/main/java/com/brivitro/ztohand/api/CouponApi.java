package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.request.NoticeCouponStateRequest;

/**
 * 优惠券接口
 */
public class CouponApi extends HandRequestApi {

    private static final String NOTICE_COUPON_STATE_ACTION = "NOTICE_COUPON_STATE";

    private static final CouponApi instance = new CouponApi();

    public static CouponApi getInstance() {
        return instance;
    }

    /**
     * 通知优惠券已在该运单上使用
     */
    public <T> void noticeCouponState(NoticeCouponStateRequest request, NetCallback<Response<T>> callback) {
        ZTONet.client().request(URL, formRequest(NOTICE_COUPON_STATE_ACTION, toJson(request)), callback);
    }
}
