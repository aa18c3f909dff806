package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 揽件记录的一条：运单、寄收件人、运费与支付、打印与实名状态
 */
@Getter
@Setter
public class PickupHistoryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billCode;
    private String orderCode;
    private String orderType;
    private String partnerId;
    private String sendId;
    private String sendName;
    private String sendMobile;
    private String sendCity;
    private String receiveName;
    private String receiveCity;
    private long createDate;
    /** 打印状态："0" 未打印 */
    private String status;
    private String printStatusStr;
    /** 打印渠道："0" 快递员自己打印 */
    private String channel;
    /** "1" 已实名 */
    private String checkFlag;
    /** 运费 */
    private String carriage;
    /** 应收运费 */
    private String shipment;
    private String merchantType;
    /** 收款渠道：1 支付宝，2 收钱吧，3 微信，5 中通收款码，6 线下，7 总对总 */
    private String collectChannel;
    /** "4" 已支付 */
    private String payStatus;
    private String payTime;
    private String payAmount;
    private String payDeadline;
    /** "1" 预支付，"2" 面单免密，"3" 运费另付 */
    private String orderPaymentType;
    private String freightPaymentsWayDesc;
    private double prePayAmount;
    private String activityId;
    private Integer invoiceFlag;
    /** "1" 可退款，"2" 退款待审核 */
    private String refundStatus;
    private String refundStatusDesc;
    private boolean checked;
    private boolean checkable = true;

    /** 预支付订单 */
    public boolean isPrePayOrder() {
        return "1".equals(orderPaymentType);
    }

    /** 面单免密支付订单 */
    public boolean isWithoutCodeOrder() {
        return "2".equals(orderPaymentType);
    }

    /** 预支付且已付款的提前下单 */
    public boolean isPrePayCreatedOrder() {
        return isPrePayOrder() && prePayAmount > 0;
    }

    /** 普通付款方式：非预支付、非免密、非运费另付 */
    public boolean isNormalPaymenttype() {
        return orderPaymentType == null || orderPaymentType.isEmpty() || "0".equals(orderPaymentType);
    }

    public boolean showRefundButton() {
        return "1".equals(refundStatus);
    }

    public boolean showRefundVerifyButton() {
        return "2".equals(refundStatus);
    }

    public boolean showRefundDec() {
        return refundStatusDesc != null && !refundStatusDesc.isEmpty();
    }
}
