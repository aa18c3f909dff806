package com.brivitro.ztohand.pickup.collection.record.charge;

import com.brivitro.ztohand.pickup.task.api.entity.ActivityDTOEntity;

import java.util.List;

/**
 * 运费在线收款与开票的判断依据
 */
public class ChargeCheck {

    private ChargeCheck() {
    }

    /**
     * 订单的付款类型、活动、产品、订单类型与下单渠道
     */
    public static class ChargeCheckParams {
        private List<ActivityDTOEntity> activityDTOList;
        private String orderPaymentType;
        private String partnerId;
        private String parentId;
        private String productId;
        private String orderType;

        public List<ActivityDTOEntity> getActivityDTOList() {
            return activityDTOList;
        }

        public void setActivityDTOList(List<ActivityDTOEntity> activityDTOList) {
            this.activityDTOList = activityDTOList;
        }

        public String getOrderPaymentType() {
            return orderPaymentType;
        }

        public void setOrderPaymentType(String orderPaymentType) {
            this.orderPaymentType = orderPaymentType;
        }

        /** 下单渠道（订单的 partnerId，商品页给的是 parentId） */
        public String getPartnerId() {
            return partnerId != null ? partnerId : parentId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }
}
