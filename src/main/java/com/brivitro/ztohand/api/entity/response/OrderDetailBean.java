/*
 * Holds one waybill's detail as plain fields with getters and setters, plus a few methods that
 * derive values from those fields. getSendCallInfo and getReceiveCallInfo each build a fresh
 * key/value map for calling one party: they prefer billCode over orderCode and the mobile number
 * over the landline, and both read partnerIdSumUpTitle and valueAddedDTOList. The safe-number
 * getters fall back to the plain mobile field when no safe number is set. The bean owns the
 * instance behind originalValueAddedInfoList: its setter copies entries into that list and never
 * replaces it. Some getters adjust the stored value (partnerId, activityDTOList), so the raw field
 * and what callers read can differ.
 */
package com.brivitro.ztohand.api.entity.response;

import android.text.TextUtils;

import com.brivitro.base.api.BaseEntity;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.pickup.task.api.entity.ActivityDTOEntity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderItemDetailDTO;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运单详情的实体类
 */
public class OrderDetailBean extends BaseEntity {

    private String assignSite;
    private String billCode;
    /**
     * Primitive long and int fields such as this one hold 0 until set, so a getter cannot tell
     * "unset" apart from a real zero; lastTakingTime is a boxed Long and can report null instead.
     */
    private long createDate;
    private long endTime;
    private String goodName;
    private int goodPayment;
    private String id;
    /**
     * orStatus and status are two separate int fields with separate accessors; setting one never
     * changes the other.
     */
    private int orStatus;
    private String orderCode;
    private long orderCreateDate;
    private String partnerCode;
    /**
     * Read through getPartnerId, which passes the value through StringUtil.handleEmptySting, so
     * callers may see something other than this raw field; toString prints the raw field.
     */
    private String partnerId;
    private String prepareMan;
    private String prepareManCode;

    private String receivAddress;//收件人地址
    private String receivCity;//收件人市/区
    private String receivCompany;//收件人公司
    private String receivCounty;//收件人区/县
    /**
     * Preferred number for the receiver: getReceiveCallInfo dials it unless it is empty, and
     * getReceiverSafeNumberOrMobile returns it when no safe number is set.
     */
    private String receivMobile;//收件人手机
    private String receivName;//收件人
    /**
     * Used only by getReceiveCallInfo, and only when receivMobile is null or empty.
     */
    private String receivPhone;//收件人电话
    private String receivProv;//收件人省
    private String remark;
    private String calRemark;

    private String sendAddress;
    private String sendCity;
    private String sendCompany;
    private String sendCounty;
    private String sendId;
    /**
     * Preferred sender number in getSendCallInfo, and the fallback in getSenderSafeNumberOrMobile.
     */
    private String sendMobile;
    private String sendName;
    /**
     * Used only by getSendCallInfo, and only when sendMobile is null or empty; the safe-number
     * getter never falls back to it.
     */
    private String sendPhone;
    private String sendProv;
    private long startTime;
    private int status;
    private int toPayment;
    private double weight;
    private String reason;
    private String parentName;
    /**
     * Starts as an empty string rather than null, so before any setter runs
     * getSenderSafeNumberOrMobile falls back to sendMobile and toString shows ''.
     */
    private String senderSafeNumber = "";// 寄件人安全号码
    private String receiverSafeNumber = "";// 收件人安全号码
    /**
     * Both call-info methods read this title to compute the _is_star_union entry; null or empty
     * gives false.
     */
    private String partnerIdSumUpTitle;
    private String partnerIdSumUpValue;
    private OrderItemDetailDTO orderItemDetailDTO;
    /**
     * Defaults to 1, so a bean whose setter never runs reports 1 rather than 0.
     */
    private int paymentMethod = 1;
    /**
     * May stay null; the getter returns it as is, and both call-info methods serialize it, null or
     * not, into _vas_list_json.
     */
    private List<ValueAddedInfo> valueAddedDTOList;
    /**
     * Created once here and never reassigned, so it is never null and any reference taken from the
     * getter keeps seeing later updates made through the setter.
     */
    private List<ValueAddedInfo> originalValueAddedInfoList = new ArrayList<>();
    private String exceedAreaFlag;
    private String promiseTransport;
    private String highFrequencyConsumerTag;//高频标识
    private double parcelPrice;
    private String receivState;
    private double shipment;
    /**
     * Boxed so that "not provided" can be null; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long lastTakingTime;

    private String orderPaymentType;
    private String prePayAmount;
    private String tradeSceneCode;
    private String partnerIdSumUpTitleExtend;

    private String vericode;
    private List<ActivityDTOEntity> activityDTOList;

    private String productId;
    private String customerCode;
    //实体打印面单
    private boolean printable;

    /**
     * An Integer, separate from the String field orderPaymentType; each has its own getter and
     * setter.
     */
    private Integer orderPayType;
    private String orderType;
    private String transFlag;

    private String cabinetAddress;

    //电子发票标识
    Integer invoiceFlag = null;

    /**
     * Explicit no-argument constructor; it sets nothing, so every field starts at its declared
     * initializer or the Java default.
     */
    public OrderDetailBean(){

    }

    /**
     * Returns null until set; assigning the result straight to an int unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(Integer invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public boolean isPrintable() {
        return printable;
    }

    public void setPrintable(boolean printable) {
        this.printable = printable;
    }


    public String getCabinetAddress() {
        return cabinetAddress;
    }

    public void setCabinetAddress(String cabinetAddress) {
        this.cabinetAddress = cabinetAddress;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public Integer getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(Integer orderPayType) {
        this.orderPayType = orderPayType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * A null field yields a new empty ArrayList on each call; elements added to that returned list
     * are not stored in the bean, so use the setter to attach a list.
     */
    public List<ActivityDTOEntity> getActivityDTOList() {
        return activityDTOList == null ? new ArrayList<>() : activityDTOList;
    }

    public void setActivityDTOList(List<ActivityDTOEntity> activityDTOList) {
        this.activityDTOList = activityDTOList;
    }


    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getOrderPaymentType() {
        return orderPaymentType;
    }

    public Long getLastTakingTime() {
        return lastTakingTime;
    }

    public void setLastTakingTime(Long lastTakingTime) {
        this.lastTakingTime = lastTakingTime;
    }

    public void setOrderPaymentType(String orderPaymentType) {
        this.orderPaymentType = orderPaymentType;
    }

    public String getPrePayAmount() {
        return prePayAmount;
    }

    public void setPrePayAmount(String prePayAmount) {
        this.prePayAmount = prePayAmount;
    }


    public String getPromiseTransport() {
        return promiseTransport;
    }

    public void setPromiseTransport(String promiseTransport) {
        this.promiseTransport = promiseTransport;
    }

    public String getExceedAreaFlag() {
        return exceedAreaFlag;
    }

    public void setExceedAreaFlag(String exceedAreaFlag) {
        this.exceedAreaFlag = exceedAreaFlag;
    }

    public String getCalRemark() {
        return calRemark;
    }

    public void setCalRemark(String calRemark) {
        this.calRemark = calRemark;
    }

    public OrderItemDetailDTO getOrderItemDetailDTO() {
        return orderItemDetailDTO;
    }

    public void setOrderItemDetailDTO(OrderItemDetailDTO orderItemDetailDTO) {
        this.orderItemDetailDTO = orderItemDetailDTO;
    }


    public void setValueAddedDTOList(List<ValueAddedInfo> valueAddedDTOList) {
        this.valueAddedDTOList = valueAddedDTOList;
    }

    /**
     * Unlike getActivityDTOList, returns the stored reference directly, so callers must handle
     * null.
     */
    public List<ValueAddedInfo> getValueAddedDTOList() {
        return valueAddedDTOList;
    }

    /**
     * Returns the bean's own list, which is never null; modifying it changes the bean's state
     * directly.
     */
    public List<ValueAddedInfo> getOriginalValueAddedInfoList() {
        return originalValueAddedInfoList;
    }

    public void setOriginalValueAddedInfoList(List<ValueAddedInfo> originalValueAddedInfoList) {
        // Clears before copying, so the call replaces the contents rather than appending. Passing
        // the list from getOriginalValueAddedInfoList empties it first, and the copy then adds
        // nothing, so the list ends up empty.
        this.originalValueAddedInfoList.clear();
        // A null or empty argument skips the copy and leaves the list empty, not null.
        if (CollectionUtil.isNotEmpty(originalValueAddedInfoList)) {
            this.originalValueAddedInfoList.addAll(originalValueAddedInfoList);
        }
    }

    /**
     * 寄件人的拨号信息
     */
    public Map<String, Object> getSendCallInfo() {

        // A new HashMap on each call, so the caller may change it freely; keys use a leading
        // underscore and entries have no set order.
        Map<String, Object> map = new HashMap<>();
        // A one-element array of the bill code, or the order code when the bill code is empty.
        // Example: billCode null and orderCode "A1" gives {"A1"}; if both are empty the single
        // element is orderCode itself.
        map.put("_codes", new String[]{StringUtil.isEmpty(this.billCode) ? this.orderCode : this.billCode});
        // TextUtils.isEmpty treats null and "" alike, so sendMobile "" with a sendPhone set dials
        // sendPhone; if both are empty the value is sendPhone, which may be null.
        map.put("_called_number", TextUtils.isEmpty(sendMobile) ? sendPhone : sendMobile);
        map.put("_called_name", sendName);
        //星联标识根据partnerIdSumUpTitle的文案判断
        map.put("_is_star_union", !TextUtils.isEmpty(partnerIdSumUpTitle) && partnerIdSumUpTitle.contains("\u661f\u8054"));
        // The full value-added list is serialized on every call; the result depends on what
        // JsonUtil.toJson returns for the current list, including when it is null.
        map.put("_vas_list_json", JsonUtil.toJson(valueAddedDTOList));
        return map;
    }

    /**
     * 收件人的拨号信息
     */
    public Map<String, Object> getReceiveCallInfo() {

        // Builds the same five keys as getSendCallInfo; only the number and name come from the
        // receiver fields, while _codes, _is_star_union and _vas_list_json are computed the same
        // way.
        Map<String, Object> map = new HashMap<>();
        map.put("_codes", new String[]{StringUtil.isEmpty(this.billCode) ? this.orderCode : this.billCode});
        // Same mobile-first rule as the sender: receivPhone is used only when receivMobile is null
        // or empty.
        map.put("_called_number", TextUtils.isEmpty(receivMobile) ? receivPhone : receivMobile);
        map.put("_called_name", receivName);
        //星联标识根据partnerIdSumUpTitle的文案判断
        map.put("_is_star_union", !TextUtils.isEmpty(partnerIdSumUpTitle) && partnerIdSumUpTitle.contains("\u661f\u8054"));
        // Serializes the same list as the sender map, so both maps carry identical _vas_list_json
        // content.
        map.put("_vas_list_json", JsonUtil.toJson(valueAddedDTOList));
        return map;
    }

    public String getSenderSafeNumber() {
        return senderSafeNumber;
    }

    public String getSenderSafeNumberOrMobile() {
        // Falls back to sendMobile only, never to sendPhone, so this can return null when no safe
        // number and no mobile are set even if a landline exists.
        return StringUtil.isEmpty(senderSafeNumber) ? sendMobile : senderSafeNumber;
    }

    public void setSenderSafeNumber(String senderSafeNumber) {
        this.senderSafeNumber = senderSafeNumber;
    }

    public String getReceiverSafeNumber() {
        return receiverSafeNumber;
    }

    public String getReceiverSafeNumberOrMobile() {
        // Mirrors the sender version: an empty receiverSafeNumber returns receivMobile, which may
        // itself be null.
        return StringUtil.isEmpty(receiverSafeNumber) ? receivMobile : receiverSafeNumber;
    }

    public void setReceiverSafeNumber(String receiverSafeNumber) {
        this.receiverSafeNumber = receiverSafeNumber;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getAssignSite() {
        return assignSite;
    }

    public void setAssignSite(String assignSite) {
        this.assignSite = assignSite;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public int getGoodPayment() {
        return goodPayment;
    }

    public void setGoodPayment(int goodPayment) {
        this.goodPayment = goodPayment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrStatus() {
        return orStatus;
    }

    public void setOrStatus(int orStatus) {
        this.orStatus = orStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getOrderCreateDate() {
        return orderCreateDate;
    }

    public void setOrderCreateDate(long orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPartnerId() {
        // Returns the value after StringUtil.handleEmptySting, not the raw field, so comparisons
        // should use this getter.
        return StringUtil.handleEmptySting(partnerId);
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepareMan() {
        return prepareMan;
    }

    public void setPrepareMan(String prepareMan) {
        this.prepareMan = prepareMan;
    }

    public String getPrepareManCode() {
        return prepareManCode;
    }

    public void setPrepareManCode(String prepareManCode) {
        this.prepareManCode = prepareManCode;
    }

    public String getReceivAddress() {
        return receivAddress;
    }

    public void setReceivAddress(String receivAddress) {
        this.receivAddress = receivAddress;
    }

    public String getReceivCity() {
        return receivCity;
    }

    public void setReceivCity(String receivCity) {
        this.receivCity = receivCity;
    }

    public String getReceivCompany() {
        return receivCompany;
    }

    public void setReceivCompany(String receivCompany) {
        this.receivCompany = receivCompany;
    }

    public String getReceivCounty() {
        return receivCounty;
    }

    public void setReceivCounty(String receivCounty) {
        this.receivCounty = receivCounty;
    }

    public String getReceivMobile() {
        return receivMobile;
    }

    public void setReceivMobile(String receivMobile) {
        this.receivMobile = receivMobile;
    }

    public String getReceivName() {
        return receivName;
    }

    public void setReceivName(String receivName) {
        this.receivName = receivName;
    }

    public String getReceivPhone() {
        return receivPhone;
    }

    public void setReceivPhone(String receivPhone) {
        this.receivPhone = receivPhone;
    }

    public String getReceivProv() {
        return receivProv;
    }

    public void setReceivProv(String receivProv) {
        this.receivProv = receivProv;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getSendCounty() {
        return sendCounty;
    }

    public void setSendCounty(String sendCounty) {
        this.sendCounty = sendCounty;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getSendProv() {
        return sendProv;
    }

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getToPayment() {
        return toPayment;
    }

    public void setToPayment(int toPayment) {
        this.toPayment = toPayment;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getPartnerIdSumUpValue() {
        return partnerIdSumUpValue;
    }

    public void setPartnerIdSumUpValue(String partnerIdSumUpValue) {
        this.partnerIdSumUpValue = partnerIdSumUpValue;
    }

    public String getPartnerIdSumUpTitle() {
        return partnerIdSumUpTitle;
    }

    public void setPartnerIdSumUpTitle(String partnerIdSumUpTitle) {
        this.partnerIdSumUpTitle = partnerIdSumUpTitle;
    }

    public String getHighFrequencyConsumerTag() {
        return highFrequencyConsumerTag;
    }

    public void setHighFrequencyConsumerTag(String highFrequencyConsumerTag) {
        this.highFrequencyConsumerTag = highFrequencyConsumerTag;
    }

    /**
     * 是否需要显示高频标签，不为空即可
     */
    public boolean needShowHighFrequencyTag() {
        // Looks only at emptiness through StringUtil.isEmpty; the tag's text is never compared
        // against any value.
        return !StringUtil.isEmpty(highFrequencyConsumerTag);
    }

    public double getParcelPrice() {
        return parcelPrice;
    }

    public void setParcelPrice(double parcelPrice) {
        this.parcelPrice = parcelPrice;
    }

    public double getShipment() {
        return shipment;
    }

    public void setShipment(double shipment) {
        this.shipment = shipment;
    }

    public String getReceivState() {
        return receivState;
    }

    public void setReceivState(String receivState) {
        this.receivState = receivState;
    }

    public String getTradeSceneCode() {
        return tradeSceneCode;
    }

    public void setTradeSceneCode(String tradeSceneCode) {
        this.tradeSceneCode = tradeSceneCode;
    }

    public String getPartnerIdSumUpTitleExtend() {
        return partnerIdSumUpTitleExtend;
    }

    public void setPartnerIdSumUpTitleExtend(String partnerIdSumUpTitleExtend) {
        this.partnerIdSumUpTitleExtend = partnerIdSumUpTitleExtend;
    }

    public String getVericode() {
        return vericode;
    }

    public void setVericode(String vericode) {
        this.vericode = vericode;
    }

    @Override
    public String toString() {
        // Prints raw field values, including names, phone numbers and addresses, and shows
        // partnerId without the handling done in getPartnerId; printable, cabinetAddress and
        // invoiceFlag are not part of the output.
        return "OrderDetailBean{" +
                "assignSite='" + assignSite + '\'' +
                ", billCode='" + billCode + '\'' +
                ", createDate=" + createDate +
                ", endTime=" + endTime +
                ", goodName='" + goodName + '\'' +
                ", goodPayment=" + goodPayment +
                ", id='" + id + '\'' +
                ", orStatus=" + orStatus +
                ", orderCode='" + orderCode + '\'' +
                ", orderCreateDate=" + orderCreateDate +
                ", partnerCode='" + partnerCode + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepareMan='" + prepareMan + '\'' +
                ", prepareManCode='" + prepareManCode + '\'' +
                ", receivAddress='" + receivAddress + '\'' +
                ", receivCity='" + receivCity + '\'' +
                ", receivCompany='" + receivCompany + '\'' +
                ", receivCounty='" + receivCounty + '\'' +
                ", receivMobile='" + receivMobile + '\'' +
                ", receivName='" + receivName + '\'' +
                ", receivPhone='" + receivPhone + '\'' +
                ", receivProv='" + receivProv + '\'' +
                ", remark='" + remark + '\'' +
                ", calRemark='" + calRemark + '\'' +
                ", sendAddress='" + sendAddress + '\'' +
                ", sendCity='" + sendCity + '\'' +
                ", sendCompany='" + sendCompany + '\'' +
                ", sendCounty='" + sendCounty + '\'' +
                ", sendId='" + sendId + '\'' +
                ", sendMobile='" + sendMobile + '\'' +
                ", sendName='" + sendName + '\'' +
                ", sendPhone='" + sendPhone + '\'' +
                ", sendProv='" + sendProv + '\'' +
                ", startTime=" + startTime +
                ", status=" + status +
                ", toPayment=" + toPayment +
                ", weight=" + weight +
                ", reason='" + reason + '\'' +
                ", parentName='" + parentName + '\'' +
                ", senderSafeNumber='" + senderSafeNumber + '\'' +
                ", receiverSafeNumber='" + receiverSafeNumber + '\'' +
                ", partnerIdSumUpTitle='" + partnerIdSumUpTitle + '\'' +
                ", partnerIdSumUpValue='" + partnerIdSumUpValue + '\'' +
                ", orderItemDetailDTO=" + orderItemDetailDTO +
                ", paymentMethod=" + paymentMethod +
                ", valueAddedDTOList=" + valueAddedDTOList +
                ", originalValueAddedInfoList=" + originalValueAddedInfoList +
                ", exceedAreaFlag='" + exceedAreaFlag + '\'' +
                ", promiseTransport='" + promiseTransport + '\'' +
                ", highFrequencyConsumerTag='" + highFrequencyConsumerTag + '\'' +
                ", parcelPrice=" + parcelPrice +
                ", receivState='" + receivState + '\'' +
                ", shipment=" + shipment +
                ", lastTakingTime=" + lastTakingTime +
                ", orderPaymentType='" + orderPaymentType + '\'' +
                ", prePayAmount='" + prePayAmount + '\'' +
                ", tradeSceneCode='" + tradeSceneCode + '\'' +
                ", partnerIdSumUpTitleExtend='" + partnerIdSumUpTitleExtend + '\'' +
                ", vericode='" + vericode + '\'' +
                ", activityDTOList=" + activityDTOList +
                ", productId='" + productId + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", orderPayType=" + orderPayType +
                ", transFlag='" + transFlag + '\'' +
                '}';
    }
}
