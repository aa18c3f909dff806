package com.brivitro.ztohand.api.entity.response;

import android.text.TextUtils;

import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 揽件记录详情
 */
@Getter
@Setter
public class PickupDetailResponse {

    private ResultBean result;

    /**
     * 一条揽件记录的详情
     */
    @Getter
    @Setter
    public static class ResultBean implements java.io.Serializable {
        private String billCode;
        private String orderCode;
        private String partnerId;
        private long createDate;
        /** 打印状态：0 未打印 */
        private int status;
        /** 1 为隐私面单 */
        private int printType;
        /** "0" 非电子面单 */
        private String isElec;
        /** "1" 月结 */
        private String isMonthly;
        /** "1" 已实名 */
        private String isVerfy;
        private String mailType;
        private String goodName;
        private double weight;
        private double shipment;
        private String mark;
        private String bagAddr;
        private List<ValueAddedInfo> valueAddedDTOList;
        private String sendName;
        private String sendMobile;
        private String senderSafeNumber;
        private String sendProv;
        private String sendProvcode;
        private String sendCity;
        private String sendCitycode;
        private String sendDist;
        private String sendDistcode;
        /** 详细地址 */
        private String sendDistrict;
        /** 省市区与详细地址 */
        private String sendAddr;
        private String receiveName;
        private String receiveMobile;
        private String receiverSafeNumber;
        private String receivePro;
        private String receiveProcode;
        private String receiveCity;
        private String receiveCitycode;
        private String receiveDist;
        private String receiveDistcode;
        /** 详细地址 */
        private String receiveDistrict;
        /** 省市区与详细地址 */
        private String reveiveAddr;

        /** 有隐私号时显示隐私号，否则显示手机号 */
        public String getSenderSafeNumberOrMobile() {
            return TextUtils.isEmpty(senderSafeNumber) ? sendMobile : senderSafeNumber;
        }

        public String getReceiverSafeNumberOrMobile() {
            return TextUtils.isEmpty(receiverSafeNumber) ? receiveMobile : receiverSafeNumber;
        }

        /** 星联文件：星联单号，且为星联小程序订单或物品为文件 */
        public boolean iStarUnionFile() {
            boolean starUnionPartner = "wechatMiniZtoHelper_starunion_f".equals(partnerId)
                    || "baiduMiniZtoHelper_starunion_f".equals(partnerId)
                    || "alipayMiniZtoHelper_starunion_f".equals(partnerId);
            return RuleUtil.isStarUnion(billCode) && (starUnionPartner || "文件".equals(goodName));
        }

        /** 寄收件人信息齐全，可以打印 */
        public boolean ifPrint() {
            return !TextUtils.isEmpty(sendName) && !TextUtils.isEmpty(sendMobile) && !TextUtils.isEmpty(sendProv)
                    && !TextUtils.isEmpty(receiveName) && !TextUtils.isEmpty(receiveMobile) && !TextUtils.isEmpty(receivePro);
        }
    }
}
