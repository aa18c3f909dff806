/*
 * Holds one order's sender, receiver, address, fee and flag data as a BaseEntity, with a getter
 * and setter for each field. The getters handle empty values in three ways: some return the stored
 * value as is, some pass it through StringUtil.handleEmptySting, and two turn a null or empty
 * value into an empty string. Two helper getters choose a safe number when one is present and
 * otherwise fall back to the matching mobile getter. toString reads the fields directly, so it
 * shows stored values rather than what the getters return.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.bean;

import android.text.TextUtils;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.delivery.sign.api.entity.ValueAddedEntiviy;

public class SafeOrderInfo extends BaseEntity {

    /**
     * 成功
     */
    public static final String SUCCESS = "1";
    /**
     * 失败
     */
    public static final String FAIL = "2";
    /**
     * 空白
     */
    public static final String EMPTY = "3";
    /**
     * 纸质
     */
    public static final String PAPER = "4";

    private String sendCity;
    private String senderSafeNumber;
    private String sendId;
    /**
     * As a primitive int, this defaults to 0 when the data never sets it, so an unset value and an
     * explicit 0 look the same to callers.
     */
    private int insured;
    private String sendAddr;
    private String sendProv;
    private int isSpeed;
    private String receiverSafeNumber;
    private String returnCode;
    private String sendDistrict;
    private String receiveName;
    private String goodName;
    private String sendMobile;
    private String reseCity;
    private String sendDist;
    private String receiveCitycode;
    /**
     * A primitive long, so it reads as 0 until set; a 0 here cannot be told apart from a missing
     * value.
     */
    private long createDate;
    private String receiveMobile;
    private String dialed;
    /**
     * Like weight, this is a primitive double and defaults to 0.0 when never assigned.
     */
    private double dsfee;
    private double shipment;
    private String receiveDistrict;
    private String sendName;
    private String isMonthly;
    private String sendDistcode;
    private double weight;
    private String billCode;
    private String bagAddr;
    private String reveiveAddr;
    private String isElec;
    private String checkFlag;
    private String receiveDist;
    private String receivePro;
    private String receiveCity;
    private String couponMoney;
    private String sendCitycode;
    private String orderCode;
    private String partnerId;
    private String isVerfy;
    private String receiveDistcode;
    private String mark;
    private String fourMark;
    private String status;
    private int valueAddedType;
    private String showFlag;
    private String ifPaperType;
    private String insensitivityReceiveMobile;
    /**
     * The explicit null matches the default; getValueAddedEntiviy hands back null until
     * setValueAddedEntiviy is called, with no empty-object substitution.
     */
    private ValueAddedEntiviy valueAddedEntiviy = null;

    public ValueAddedEntiviy getValueAddedEntiviy() {
        return valueAddedEntiviy;
    }

    public void setValueAddedEntiviy(ValueAddedEntiviy valueAddedEntiviy) {
        this.valueAddedEntiviy = valueAddedEntiviy;
    }

    public String getShowFlag() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this getter never
        // returns null; for example, showFlag null gives "" and showFlag "1" gives "1".
        return TextUtils.isEmpty(showFlag) ? "" : showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * 获取收件人的安全号码，没有时返回电话号码
     */
    public String getReceiverSafeNumberOrMobile() {
        // The choice depends on StringUtil.isEmpty(receiverSafeNumber): when it is true the result
        // comes from getReceiveMobile, so the fallback gets the same handleEmptySting treatment as
        // a direct mobile lookup. With both values set, the safe number wins; with only the mobile
        // set, the mobile is returned.
        return StringUtil.isEmpty(receiverSafeNumber) ?
                getReceiveMobile() : receiverSafeNumber;
    }

    /**
     * 获取寄件人的安全号码，没有时返回电话号码
     */
    public String getSenderSafeNumberOrMobile() {
        // Mirrors the receiver helper: a non-empty senderSafeNumber is returned as stored,
        // otherwise getSendMobile supplies the value, including its handleEmptySting processing.
        return StringUtil.isEmpty(senderSafeNumber) ?
                getSendMobile() : senderSafeNumber;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    /**
     * Returns the raw field without any fallback, so it can be null or empty; callers that need a
     * number to use should call getSenderSafeNumberOrMobile instead.
     */
    public String getSenderSafeNumber() {
        return senderSafeNumber;
    }

    public void setSenderSafeNumber(String senderSafeNumber) {
        this.senderSafeNumber = senderSafeNumber;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public int getInsured() {
        return insured;
    }

    public void setInsured(int insured) {
        this.insured = insured;
    }

    public String getSendAddr() {
        // handleEmptySting runs only on read; the setter stores whatever it is given, so the field
        // itself may still hold null and toString will print that raw value.
        return StringUtil.handleEmptySting(sendAddr);
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getSendProv() {
        return sendProv;
    }

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public int getIsSpeed() {
        return isSpeed;
    }

    public void setIsSpeed(int isSpeed) {
        this.isSpeed = isSpeed;
    }

    /**
     * 获取收件人的安全号码
     */
    public String getReceiverSafeNumber() {
        // Unlike getReceiverSafeNumberOrMobile, this gives the stored value unchanged, including
        // null.
        return receiverSafeNumber;
    }

    public void setReceiverSafeNumber(String receiverSafeNumber) {
        this.receiverSafeNumber = receiverSafeNumber;
    }

    /**
     * 获取返回码
     */
    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getSendDistrict() {
        return sendDistrict;
    }

    public void setSendDistrict(String sendDistrict) {
        this.sendDistrict = sendDistrict;
    }

    /**
     * 获取收件人名称
     */
    public String getReceiveName() {
        // The name goes through handleEmptySting on every read, so callers see the processed value
        // even though the field keeps the raw input.
        return StringUtil.handleEmptySting(receiveName);
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    /**
     * 获取物品名称
     */
    public String getGoodName() {
        return StringUtil.handleEmptySting(goodName);
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    /**
     * 获取寄件人电话号码
     */
    public String getSendMobile() {
        // getSenderSafeNumberOrMobile also uses this getter as its fallback, so changing the empty
        // handling here changes that method's result too.
        return StringUtil.handleEmptySting(sendMobile);
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getReseCity() {
        return reseCity;
    }

    public void setReseCity(String reseCity) {
        this.reseCity = reseCity;
    }

    public String getSendDist() {
        return sendDist;
    }

    public void setSendDist(String sendDist) {
        this.sendDist = sendDist;
    }

    public String getReceiveCitycode() {
        return receiveCitycode;
    }

    public void setReceiveCitycode(String receiveCitycode) {
        this.receiveCitycode = receiveCitycode;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getInsensitivityReceiveMobile() {
        // This mobile is kept apart from receiveMobile and neither receiver helper reads it; a
        // caller has to request it explicitly.
        return StringUtil.handleEmptySting(insensitivityReceiveMobile);
    }

    public void setInsensitivityReceiveMobile(String insensitivityReceiveMobile) {
        this.insensitivityReceiveMobile = insensitivityReceiveMobile;
    }

    /**
     * 获取收件人的电话号码
     */
    public String getReceiveMobile() {
        // This is the fallback source for getReceiverSafeNumberOrMobile, so any change to how
        // empty values are handled here also reaches that helper.
        return StringUtil.handleEmptySting(receiveMobile);
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public double getDsfee() {
        return dsfee;
    }

    public void setDsfee(double dsfee) {
        this.dsfee = dsfee;
    }

    /**
     * The field is a double, so the value comes back with a fractional type even if only whole
     * numbers were ever stored.
     */
    public double getShipment() {
        return shipment;
    }

    public void setShipment(int shipment) {
        this.shipment = shipment;
    }

    public String getReceiveDistrict() {
        return receiveDistrict;
    }

    public void setReceiveDistrict(String receiveDistrict) {
        this.receiveDistrict = receiveDistrict;
    }

    /**
     * 获取发件人名称
     */
    public String getSendName() {
        return StringUtil.handleEmptySting(sendName);
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getIsMonthly() {
        // This flag is a String, not a boolean, and goes through handleEmptySting, while flags
        // such as isElec and checkFlag are returned raw; callers must compare with equals and
        // allow for null on the raw ones.
        return StringUtil.handleEmptySting(isMonthly);
    }

    public void setIsMonthly(String isMonthly) {
        this.isMonthly = isMonthly;
    }

    public String getSendDistcode() {
        return sendDistcode;
    }

    public void setSendDistcode(String sendDistcode) {
        this.sendDistcode = sendDistcode;
    }

    /**
     * 获取运单重量
     */
    public double getWeight() {
        // A primitive double, so the weight reads as 0.0 when the data never sets it.
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * 获取运单的单号
     */
    public String getBillCode() {
        // Returned unchanged, so a missing bill code shows up as null rather than an empty string.
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    /**
     * 获取大包地址
     */
    public String getBagAddr() {
        // Read through handleEmptySting like the other address getters; the stored field is not
        // changed.
        return StringUtil.handleEmptySting(bagAddr);
    }

    public void setBagAddr(String bagAddr) {
        this.bagAddr = bagAddr;
    }

    /**
     * 获取收件人的地址
     */
    public String getReveiveAddr() {
        return StringUtil.handleEmptySting(reveiveAddr);
    }

    public void setReveiveAddr(String reveiveAddr) {
        this.reveiveAddr = reveiveAddr;
    }

    public String getIsElec() {
        // Returned raw, unlike the flags that are read through handleEmptySting, so the result may
        // be null.
        return isElec;
    }

    public void setIsElec(String isElec) {
        this.isElec = isElec;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getReceiveDist() {
        return receiveDist;
    }

    public void setReceiveDist(String receiveDist) {
        this.receiveDist = receiveDist;
    }

    public String getReceivePro() {
        return receivePro;
    }

    public void setReceivePro(String receivePro) {
        this.receivePro = receivePro;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getSendCitycode() {
        return sendCitycode;
    }

    public void setSendCitycode(String sendCitycode) {
        this.sendCitycode = sendCitycode;
    }

    /**
     * 获取订单编号
     */
    public String getOrderCode() {
        // Returned unchanged, so callers must allow for null when no order code was supplied.
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPartnerId() {
        // Like isMonthly and isVerfy, read through handleEmptySting on each call; the stored value
        // is left unchanged.
        return StringUtil.handleEmptySting(partnerId);
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getIsVerfy() {
        return StringUtil.handleEmptySting(isVerfy);
    }

    public void setIsVerfy(String isVerfy) {
        this.isVerfy = isVerfy;
    }

    public String getReceiveDistcode() {
        return receiveDistcode;
    }

    public void setReceiveDistcode(String receiveDistcode) {
        this.receiveDistcode = receiveDistcode;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIfPaperType() {
        // Uses the same null-or-empty check as getShowFlag, so the result is "" for null or empty
        // and otherwise the stored value; this.ifPaperType and ifPaperType name the same field.
        return TextUtils.isEmpty(this.ifPaperType) ? "" : ifPaperType;
    }

    public void setIfPaperType(String ifPaperType) {
        this.ifPaperType = ifPaperType;
    }

    public String getDialed() {
        return dialed;
    }

    public void setDialed(String dialed) {
        this.dialed = dialed;
    }

    public int getValueAddedType() {
        // A primitive int that defaults to 0 when unset; it is stored separately from
        // valueAddedEntiviy and neither field is derived from the other here.
        return valueAddedType;
    }

    public void setValueAddedType(int valueAddedType) {
        this.valueAddedType = valueAddedType;
    }

    public String getFourMark() {
        return fourMark;
    }

    public void setFourMark(String fourMark) {
        this.fourMark = fourMark;
    }

    @Override
    public String toString() {
        // Concatenates the fields themselves rather than calling the getters, so a null String
        // field prints as null instead of whatever handleEmptySting or the empty-string checks
        // would return. Primitives print their numeric values, and valueAddedEntiviy is printed
        // through its own toString, or as null.
        return "SafeOrderInfo{" +
                "sendCity='" + sendCity + '\'' +
                ", senderSafeNumber='" + senderSafeNumber + '\'' +
                ", sendId='" + sendId + '\'' +
                ", insured=" + insured +
                ", sendAddr='" + sendAddr + '\'' +
                ", sendProv='" + sendProv + '\'' +
                ", isSpeed=" + isSpeed +
                ", receiverSafeNumber='" + receiverSafeNumber + '\'' +
                ", returnCode='" + returnCode + '\'' +
                ", sendDistrict='" + sendDistrict + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", goodName='" + goodName + '\'' +
                ", sendMobile='" + sendMobile + '\'' +
                ", reseCity='" + reseCity + '\'' +
                ", sendDist='" + sendDist + '\'' +
                ", receiveCitycode='" + receiveCitycode + '\'' +
                ", createDate=" + createDate +
                ", receiveMobile='" + receiveMobile + '\'' +
                ", dialed='" + dialed + '\'' +
                ", dsfee=" + dsfee +
                ", shipment=" + shipment +
                ", receiveDistrict='" + receiveDistrict + '\'' +
                ", sendName='" + sendName + '\'' +
                ", isMonthly='" + isMonthly + '\'' +
                ", sendDistcode='" + sendDistcode + '\'' +
                ", weight=" + weight +
                ", billCode='" + billCode + '\'' +
                ", bagAddr='" + bagAddr + '\'' +
                ", reveiveAddr='" + reveiveAddr + '\'' +
                ", isElec='" + isElec + '\'' +
                ", checkFlag='" + checkFlag + '\'' +
                ", receiveDist='" + receiveDist + '\'' +
                ", receivePro='" + receivePro + '\'' +
                ", receiveCity='" + receiveCity + '\'' +
                ", couponMoney='" + couponMoney + '\'' +
                ", sendCitycode='" + sendCitycode + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", isVerfy='" + isVerfy + '\'' +
                ", receiveDistcode='" + receiveDistcode + '\'' +
                ", mark='" + mark + '\'' +
                ", fourMark='" + fourMark + '\'' +
                ", status='" + status + '\'' +
                ", valueAddedType=" + valueAddedType +
                ", showFlag='" + showFlag + '\'' +
                ", ifPaperType='" + ifPaperType + '\'' +
                ", valueAddedEntiviy=" + valueAddedEntiviy +
                '}';
    }
}
