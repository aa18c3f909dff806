package com.brivitro.ztohand.delivery.sign.api.entity;

import com.evrovel.zto.sys.R;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 签收时一票的增值服务：拦截、代收/到付金额（已付时 check 为 true）、预约时间、优先派送、签单返还、
 * VIP、保价、当日达；各项的图标
 */
@Getter
@Setter
public class ValueAddedEntiviy implements Serializable {
    private String billcode;
    private boolean intercept;
    private String collection;
    private boolean collectionCheck;
    private String to_the_paymeny;
    private boolean toThePaymenyCheck;
    private String subscribe_time;
    private boolean priority_to_send;
    private boolean sign_the_bill_to_return;
    private boolean VIP;
    private boolean supportValue;
    private boolean delivery_same_day;

    public boolean isVIP() {
        return VIP;
    }

    public Integer getInterceptIcon() {
        return R.mipmap.icon_intercept;
    }

    public Integer getCollectionIcon() {
        return R.mipmap.icon_proxy;
    }

    public Integer getToThePaymenyIcon() {
        return R.mipmap.icon_arrive;
    }

    public Integer getSubscribeTimeIcon() {
        return R.mipmap.icon_timing;
    }

    public Integer getPriorityToSendIcon() {
        return R.mipmap.icon_excellent;
    }

    public Integer getSignReturnIcon() {
        return R.mipmap.icon_sign_return;
    }

    public Integer getVipIcon() {
        return R.mipmap.vip;
    }

    public Integer getSupportValueIcon() {
        return R.mipmap.icon_protected_price;
    }

    public Integer getDeliverySameDayIcon() {
        return R.mipmap.icon_store_delivery;
    }
}
