package com.brivitro.ztohand.api.entity.request;

import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;
import com.brivitro.ztohand.pickup.task.api.entity.ActivityDTOEntity;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 录单数据：寄件人、收件人、物品、重量、运费、付款方式、增值服务
 */
@Getter
@Setter
public class JsonData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 月结客户编码 */
    private String userId;
    private String sendId;
    private String partnerId;
    private String partnerName;
    private String orderType;
    /** 录单日期 */
    private String scanDate;
    private String flag;
    private int isSpeed;
    private String sender;
    private String senderPhone;
    private String senderSafeNumber;
    private String senderPrivinceCode;
    private String senderCityCode;
    private String senderDistCode;
    private String sendPro;
    private String sendCity;
    private String sendCounty;
    private String send_province;
    private String send_city;
    private String send_district;
    /** 省市区 */
    private String senderDistrict;
    private String senderAddres;
    private String receiver;
    private String receiverPhone;
    private String receiverSafeNumber;
    private String receiverPrivinceCode;
    private String receiverCityCode;
    private String receiverDistCode;
    private String receivePro;
    private String receiveCity;
    private String receiveCounty;
    private String receive_province;
    private String receive_city;
    private String receive_district;
    /** 省市区 */
    private String receiverDistrict;
    private String receiverAddres;
    private String goodsName;
    private double weight;
    /** 运费 */
    private double carriage;
    /** 优惠金额 */
    private Double discountPrice = 0.0;
    private String couponCode;
    private int couponMoney;
    /** 付款方式名称：现付、到付、月结 */
    private String payType;
    /** 付款方式：1 现付，2 到付，3 月结 */
    private int paymentMethod;
    private String bagSize;
    /** 收件方式 */
    private String receiveMethod;
    /** 自提点 */
    private ReceivePlaceDTO receivePlaceDTO;
    private List<ValueAddedInfo> valueAddedInfos = new ArrayList<>();
    private List<ValueAddedInfo> originalValueAddedInfoList;
    private List<ActivityDTOEntity> activityDTOList;
}
