package com.brivitro.ztohand.api.entity.request;

import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;
import com.brivitro.ztohand.pickup.task.api.entity.ActivityDTOEntity;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 录单数据：寄件人、收件人、物品、重量、运费、付款方式、增值服务
 */
public class JsonData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 月结客户编码
     */
    private String userId;
    private String sendId;
    private String partnerId;
    private String partnerName;
    private String orderType;
    /**
     * 录单日期
     */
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
    /**
     * 省市区
     */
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
    /**
     * 省市区
     */
    private String receiverDistrict;
    private String receiverAddres;
    private String goodsName;
    private double weight;
    /**
     * 运费
     */
    private double carriage;
    /**
     * 优惠金额
     */
    private Double discountPrice = 0.0;
    private String couponCode;
    private int couponMoney;
    /**
     * 付款方式名称：现付、到付、月结
     */
    private String payType;
    /**
     * 付款方式：1 现付，2 到付，3 月结
     */
    private int paymentMethod;
    private String bagSize;
    /**
     * 收件方式
     */
    private String receiveMethod;
    /**
     * 自提点
     */
    private ReceivePlaceDTO receivePlaceDTO;
    private List<ValueAddedInfo> valueAddedInfos = new ArrayList<>();
    private List<ValueAddedInfo> originalValueAddedInfoList;
    private List<ActivityDTOEntity> activityDTOList;

    /**
     * 月结客户编码
     */
    public String getUserId() {
        return userId;
    }

    public String getSendId() {
        return sendId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * 录单日期
     */
    public String getScanDate() {
        return scanDate;
    }

    public String getFlag() {
        return flag;
    }

    public int getIsSpeed() {
        return isSpeed;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getSenderSafeNumber() {
        return senderSafeNumber;
    }

    public String getSenderPrivinceCode() {
        return senderPrivinceCode;
    }

    public String getSenderCityCode() {
        return senderCityCode;
    }

    public String getSenderDistCode() {
        return senderDistCode;
    }

    public String getSendPro() {
        return sendPro;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendCounty() {
        return sendCounty;
    }

    public String getSend_province() {
        return send_province;
    }

    public String getSend_city() {
        return send_city;
    }

    public String getSend_district() {
        return send_district;
    }

    /**
     * 省市区
     */
    public String getSenderDistrict() {
        return senderDistrict;
    }

    public String getSenderAddres() {
        return senderAddres;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverSafeNumber() {
        return receiverSafeNumber;
    }

    public String getReceiverPrivinceCode() {
        return receiverPrivinceCode;
    }

    public String getReceiverCityCode() {
        return receiverCityCode;
    }

    public String getReceiverDistCode() {
        return receiverDistCode;
    }

    public String getReceivePro() {
        return receivePro;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveCounty() {
        return receiveCounty;
    }

    public String getReceive_province() {
        return receive_province;
    }

    public String getReceive_city() {
        return receive_city;
    }

    public String getReceive_district() {
        return receive_district;
    }

    /**
     * 省市区
     */
    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    public String getReceiverAddres() {
        return receiverAddres;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * 运费
     */
    public double getCarriage() {
        return carriage;
    }

    /**
     * 优惠金额
     */
    public Double getDiscountPrice() {
        return discountPrice;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponMoney() {
        return couponMoney;
    }

    /**
     * 付款方式名称：现付、到付、月结
     */
    /**
     * 付款方式名称；未单独设置时按 paymentMethod 给出（现付、到付、月结）
     */
    public String getPayType() {
        if (payType != null) {
            return payType;
        }
        switch (paymentMethod) {
            case 2:
                return "到付";
            case 3:
                return "月结";
            default:
                return "现付";
        }
    }

    /**
     * 付款方式：1 现付，2 到付，3 月结
     */
    public int getPaymentMethod() {
        return paymentMethod;
    }

    public String getBagSize() {
        return bagSize;
    }

    /**
     * 收件方式
     */
    public String getReceiveMethod() {
        return receiveMethod;
    }

    /**
     * 自提点
     */
    public ReceivePlaceDTO getReceivePlaceDTO() {
        return receivePlaceDTO;
    }

    public List<ValueAddedInfo> getValueAddedInfos() {
        return valueAddedInfos;
    }

    public List<ValueAddedInfo> getOriginalValueAddedInfoList() {
        return originalValueAddedInfoList;
    }

    public List<ActivityDTOEntity> getActivityDTOList() {
        return activityDTOList;
    }

    /**
     * 月结客户编码
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * 录单日期
     */
    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIsSpeed(int isSpeed) {
        this.isSpeed = isSpeed;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setSenderSafeNumber(String senderSafeNumber) {
        this.senderSafeNumber = senderSafeNumber;
    }

    public void setSenderPrivinceCode(String senderPrivinceCode) {
        this.senderPrivinceCode = senderPrivinceCode;
    }

    public void setSenderCityCode(String senderCityCode) {
        this.senderCityCode = senderCityCode;
    }

    public void setSenderDistCode(String senderDistCode) {
        this.senderDistCode = senderDistCode;
    }

    public void setSendPro(String sendPro) {
        this.sendPro = sendPro;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSendCounty(String sendCounty) {
        this.sendCounty = sendCounty;
    }

    public void setSend_province(String send_province) {
        this.send_province = send_province;
    }

    public void setSend_city(String send_city) {
        this.send_city = send_city;
    }

    public void setSend_district(String send_district) {
        this.send_district = send_district;
    }

    /**
     * 省市区
     */
    public void setSenderDistrict(String senderDistrict) {
        this.senderDistrict = senderDistrict;
    }

    public void setSenderAddres(String senderAddres) {
        this.senderAddres = senderAddres;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverSafeNumber(String receiverSafeNumber) {
        this.receiverSafeNumber = receiverSafeNumber;
    }

    public void setReceiverPrivinceCode(String receiverPrivinceCode) {
        this.receiverPrivinceCode = receiverPrivinceCode;
    }

    public void setReceiverCityCode(String receiverCityCode) {
        this.receiverCityCode = receiverCityCode;
    }

    public void setReceiverDistCode(String receiverDistCode) {
        this.receiverDistCode = receiverDistCode;
    }

    public void setReceivePro(String receivePro) {
        this.receivePro = receivePro;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public void setReceiveCounty(String receiveCounty) {
        this.receiveCounty = receiveCounty;
    }

    public void setReceive_province(String receive_province) {
        this.receive_province = receive_province;
    }

    public void setReceive_city(String receive_city) {
        this.receive_city = receive_city;
    }

    public void setReceive_district(String receive_district) {
        this.receive_district = receive_district;
    }

    /**
     * 省市区
     */
    public void setReceiverDistrict(String receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public void setReceiverAddres(String receiverAddres) {
        this.receiverAddres = receiverAddres;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * 运费
     */
    public void setCarriage(double carriage) {
        this.carriage = carriage;
    }

    /**
     * 优惠金额
     */
    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponMoney(int couponMoney) {
        this.couponMoney = couponMoney;
    }

    /**
     * 付款方式名称：现付、到付、月结
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * 付款方式：1 现付，2 到付，3 月结
     */
    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setBagSize(String bagSize) {
        this.bagSize = bagSize;
    }

    /**
     * 收件方式
     */
    public void setReceiveMethod(String receiveMethod) {
        this.receiveMethod = receiveMethod;
    }

    /**
     * 自提点
     */
    public void setReceivePlaceDTO(ReceivePlaceDTO receivePlaceDTO) {
        this.receivePlaceDTO = receivePlaceDTO;
    }

    public void setValueAddedInfos(List<ValueAddedInfo> valueAddedInfos) {
        this.valueAddedInfos = valueAddedInfos;
    }

    public void setOriginalValueAddedInfoList(List<ValueAddedInfo> originalValueAddedInfoList) {
        this.originalValueAddedInfoList = originalValueAddedInfoList;
    }

    public void setActivityDTOList(List<ActivityDTOEntity> activityDTOList) {
        this.activityDTOList = activityDTOList;
    }
}
