package com.brivitro.ztohand.pickup.billcodeinfo.entity;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.io.Serializable;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 面单信息：运单与订单号、寄收件人（含隐私号）、物品、付款方式与增值服务
 */
@Getter
@Setter
public class BaseBillCodeInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billcode;
    private String orderNumber;
    private String empCode;
    private String receivManCode;
    private String partnerName;
    private String createDate;
    private String sendName;
    private String sendMobile;
    private String sendSafeMobile;
    private String sendAddress;
    private String recipientName;
    private String recipientMobile;
    private String recipientSafeMobile;
    private String recipientAddress;
    private String packageName;
    private double packageWeight;
    /** "1" 现付 */
    private String payType;
    private String toPayAmount;
    private String bagAddr;
    /** 已实名 */
    private boolean hasCheck;
    private boolean showChat;
    private List<ValueAddedInfo> valueAddedInfos;
}
