/*
 * Holds one shipment order record as a mutable bean: sender and receiver contact and address
 * fields, region codes, weight and shipment values, value-added service lists, and assorted flags.
 * Most string getters pass the raw field through StringUtil.handleEmptySting, but the call
 * builders and print checks read the raw fields directly. isHasVa filters the value-added list,
 * isPrintable combines it with the printable flag, and ifPrint and isQuickPrint add completeness
 * rules on top. getSendCallInfo and getReceiveCallInfo turn the record into a fresh VoipCallInfo
 * for dialing one party, with fallbacks for a missing bill code or mobile number.
 */
package com.brivitro.ztohand.api.entity.response;

import android.text.TextUtils;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Only four setters in this class filter their input: setOrderPaymentType, setPrePayAmount,
 * setPromiseTransport and setOriginalValueAddedInfoList. Every other setter stores whatever it is
 * given, including null.
 */
public class DaiChuLiItem extends BaseEntity {
    private double shipment;
    private String billCode;
    private String orderCode;
    /**
     * Boxed, but starts at 0.0 so the unboxing in getDiscountPrice has a value before any setter
     * has run.
     */
    private Double discountPrice=0.0;
    /**
     * Starts at 1 instead of the int default of 0 when it is never set.
     */
    private int  paymentMethod=1;
    private InternationaleBigPenResponse bigPenResponse;
    private RealNameResponse unifyCheckRealNameResultDTO;
    private String exceedAreaFlag;
    private boolean whetherToAppeal;
    /**
     * Starts as an empty string, and its setter ignores empty input, so it cannot become null
     * through the setter.
     */
    private String orderPaymentType = "";
    private String prePayAmount = "";
    /**
     * The list object is created once and never replaced; the setter only clears and refills it.
     */
    private List<ValueAddedInfo> originalValueAddedInfoList = new ArrayList<>();

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public InternationaleBigPenResponse getBigPenResponse() {
        return bigPenResponse;
    }

    public void setBigPenResponse(InternationaleBigPenResponse bigPenResponse) {
        this.bigPenResponse = bigPenResponse;
    }

    public RealNameResponse getUnifyCheckRealNameResultDTO() {
        return unifyCheckRealNameResultDTO;
    }

    public void setUnifyCheckRealNameResultDTO(RealNameResponse unifyCheckRealNameResultDTO) {
        this.unifyCheckRealNameResultDTO = unifyCheckRealNameResultDTO;
    }

    public boolean isWhetherToAppeal() {
        return whetherToAppeal;
    }

    public void setWhetherToAppeal(boolean whetherToAppeal) {
        this.whetherToAppeal = whetherToAppeal;
    }

    /**
     * Returns the boxed field, so the result is null until a value is set; callers that unbox it
     * must check first.
     */
    public Long getLastTakingTime() {
        return lastTakingTime;
    }

    public void setLastTakingTime(Long lastTakingTime) {
        this.lastTakingTime = lastTakingTime;
    }

    private Long lastTakingTime;//最晚揽件时间毫秒值

    public String getOrderPaymentType() {
        return orderPaymentType;
    }

    public void setOrderPaymentType(String orderPaymentType) {
        // Null or empty input is ignored and the previous value is kept. For example, calling it
        // with "" after "A" leaves "A".
        if (!TextUtils.isEmpty(orderPaymentType)) {
            this.orderPaymentType = orderPaymentType;
        }
    }

    public String getPrePayAmount() {
        return prePayAmount;
    }

    public void setPrePayAmount(String prePayAmount) {
        // Same rule as setOrderPaymentType: empty input leaves the earlier amount, starting from
        // "".
        if (!TextUtils.isEmpty(prePayAmount)) {
            this.prePayAmount = prePayAmount;
        }
    }

    private String promiseTransport;

    public String getPromiseTransport() {
        return promiseTransport;
    }

    public void setPromiseTransport(String promiseTransport) {
        // When the named switch is off, the argument is dropped and the field keeps its old value,
        // which is null if it was never set.
        if (SwitchConfig.getInstance().getSwitch("spring_festival_service_client_switch")) {
            this.promiseTransport = promiseTransport;
        }
    }

    public String getExceedAreaFlag() {
        return exceedAreaFlag;
    }

    public void setExceedAreaFlag(String exceedAreaFlag) {
        this.exceedAreaFlag = exceedAreaFlag;
    }

    /**
     * Returns false only when both things hold: printable is false and isHasVa finds a counted
     * service. For example, with printable false and a list holding only type 23 entries, the
     * result is still true.
     */
    public boolean isPrintable() {
//        不可打印
        if (!printable && isHasVa()) {
            return false;
        }
        return true;
    }

    public void setPrintable(boolean printable) {
        this.printable = printable;
    }

    /**
     * Defaults to false, but isPrintable still returns true when there are no counted value-added
     * services.
     */
    private boolean printable;//是否可打印

    private boolean privacyOrder = false;

    public boolean isPrivacyOrder() {
        return privacyOrder;
    }

    public void setPrivacyOrder(boolean privacyOrder) {
        this.privacyOrder = privacyOrder;
    }

    public String getPartnerIdSumUpTitle() {
        return partnerIdSumUpTitle;
    }

    public void setPartnerIdSumUpTitle(String partnerIdSumUpTitle) {
        this.partnerIdSumUpTitle = partnerIdSumUpTitle;
    }

    public String getPartnerIdSumUpValue() {
        return partnerIdSumUpValue;
    }


    public void setPartnerIdSumUpValue(String partnerIdSumUpValue) {
        this.partnerIdSumUpValue = partnerIdSumUpValue;
    }

    /**
     * Read by both call builders, which mark the call as air when this title contains their marker
     * substring.
     */
    private String partnerIdSumUpTitle;//企业标识title

    private String partnerIdSumUpValue;//contentvalue

    private String partnerIdSumUpTitleExtend;

    public String getPartnerIdSumUpTitleExtend() {
        return partnerIdSumUpTitleExtend;
    }

    public void setPartnerIdSumUpTitleExtend(String partnerIdSumUpTitleExtend) {
        this.partnerIdSumUpTitleExtend = partnerIdSumUpTitleExtend;
    }

    /**
     * 获取发件人呼叫
     *
     * @return
     */
    public VoipCallInfo getSendCallInfo() {
        // Each call builds a new VoipCallInfo. It is given the same valueAddedDTOList reference
        // rather than a copy, so changes made through either object show in both.
        VoipCallInfo callInfo = new VoipCallInfo();
        callInfo.setVasList(valueAddedDTOList);
        // The empty check guards the contains call from a null title.
        if (!TextUtils.isEmpty(partnerIdSumUpTitle)) {
            if (partnerIdSumUpTitle.contains("星联")) {
                callInfo.setAir(true);
            }
        }
        /**
         * billCode为空  orderCode替代
         */
        callInfo.setBillCode(StringUtil.isEmpty(billCode) ? orderCode : billCode);
        // Uses the raw field, so the name may be null here, unlike getSendName.
        callInfo.setCalledName(sendName);
        // Prefers the mobile number and falls back to the landline. If both are empty, the empty
        // or null landline value is passed on as is.
        if (!TextUtils.isEmpty(sendMobile)) {
            callInfo.setCalledNum(sendMobile);
        } else {
            callInfo.setCalledNum(sendPhone);
        }
        return callInfo;
    }

    /**
     * 获取收件人呼叫
     *
     * @return
     */
    public VoipCallInfo getReceiveCallInfo() {
        // Builds the receiver-side call the same way getSendCallInfo builds the sender side, using
        // the receiver name and numbers.
        VoipCallInfo callInfo = new VoipCallInfo();
        callInfo.setVasList(valueAddedDTOList);
        if (!TextUtils.isEmpty(partnerIdSumUpTitle)) {
            if (partnerIdSumUpTitle.contains("星联")) {
                callInfo.setAir(true);
            }
        }
        callInfo.setBillCode(billCode);
        /**
         * billCode为空  orderCode替代
         */
        callInfo.setBillCode(StringUtil.isEmpty(billCode) ? orderCode : billCode);
        // Reads raw receivName, so a null name is passed through.
        callInfo.setCalledName(receivName);
        // Mobile first, then the landline. For example, with receivMobile "" and receivPhone
        // "123", the called number is "123".
        if (!TextUtils.isEmpty(receivMobile)) {
            callInfo.setCalledNum(receivMobile);
        } else {
            callInfo.setCalledNum(receivPhone);
        }
        return callInfo;
    }


    private String isVerfy; //是否可以预核验

    public String getIsVerfy() {
        // Normalized through handleEmptySting, unlike the raw field that the call builders and
        // print checks read.
        return StringUtil.handleEmptySting(isVerfy);
    }

    public void setIsVerfy(String isVerfy) {
        this.isVerfy = isVerfy;
    }

    private String receiverSafeNumber; //收件人安全号码

    public String getReceiverSafeNumberOrMobile() {
        // Falls back in two steps: safe number, then mobile, then landline inside getReceivMobile.
        // With no safe number and no mobile, the result is the raw receivPhone, which is not
        // normalized.
        return StringUtil.isEmpty(receiverSafeNumber) ? getReceivMobile() : getReceiverSafeNumber();
    }

    public String getReceiverSafeNumber() {
        return StringUtil.handleEmptySting(receiverSafeNumber);
    }

    public void setReceiverSafeNumber(String receiverSafeNumber) {
        this.receiverSafeNumber = receiverSafeNumber;
    }

    private String senderSafeNumber; //寄件人安全号码

    public String getSenderSafeNumberOrMobile() {
        // Mirrors getReceiverSafeNumberOrMobile for the sender: safe number, then sendMobile, then
        // sendPhone.
        return StringUtil.isEmpty(senderSafeNumber) ? getSendMobile() : getSenderSafeNumber();
    }


    public String getSenderSafeNumber() {
        return StringUtil.handleEmptySting(senderSafeNumber);
    }

    public void setSenderSafeNumber(String senderSafeNumber) {
        this.senderSafeNumber = senderSafeNumber;
    }

    public BigPenAddressResponse getBagSize() {
        return bagSize;
    }

    public int getStatus() {
        return status;
    }

    private int status;
    private BigPenAddressResponse bagSize;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBagSize(BigPenAddressResponse bagSize) {
        this.bagSize = bagSize;
    }

    public String getPartnerId() {
        return StringUtil.handleEmptySting(partnerId);
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    private String partnerId;

    public String getFreeSign() {
        return StringUtil.handleEmptySting(freeSign);
    }

    public String getParentName() {
        return StringUtil.handleEmptySting(parentName);
    }

    public void setFreeSign(String freeSign) {
        this.freeSign = freeSign;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    private String parentName;
    private String freeSign;  //是否免费件

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return StringUtil.handleEmptySting(mark);
    }

    private String mark;

    public String getSendProvCode() {
        return StringUtil.handleEmptySting(sendProvCode);
    }

    public void setSendProvCode(String sendProvCode) {
        this.sendProvCode = sendProvCode;
    }

    public String getSendCityCode() {
        return StringUtil.handleEmptySting(sendCityCode);
    }

    public void setSendCityCode(String sendCityCode) {
        this.sendCityCode = sendCityCode;
    }

    public String getSendCountryCode() {
        return StringUtil.handleEmptySting(sendCountryCode);
    }

    public void setSendCountryCode(String sendCountryCode) {
        this.sendCountryCode = sendCountryCode;
    }

    public String getRecProvCode() {
        return StringUtil.handleEmptySting(recProvCode);
    }

    public void setRecProvCode(String recProvCode) {
        this.recProvCode = recProvCode;
    }

    public String getRecCityCode() {
        return StringUtil.handleEmptySting(recCityCode);
    }

    public void setRecCityCode(String recCityCode) {
        this.recCityCode = recCityCode;
    }

    public String getRecCountryCode() {
        return StringUtil.handleEmptySting(recCountryCode);
    }

    public void setRecCountryCode(String recCountryCode) {
        this.recCountryCode = recCountryCode;
    }

    private String sendProvCode;
    private String sendCityCode;
    private String sendCountryCode;
    private String recProvCode;
    private String recCityCode;
    private String recCountryCode;

    public double getShipment() {
        return shipment;
    }

    public void setShipment(double shipment) {
        this.shipment = shipment;
    }

//    货品名称
    private String goodName;

    public String getGoodName() {
        return StringUtil.handleEmptySting(goodName);
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    private String remark;

    public String getRemark() {
        return StringUtil.handleEmptySting(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        // Maps null to "" inline instead of using handleEmptySting.
        return billCode == null ? "" : billCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return StringUtil.handleEmptySting(orderCode);
    }

    private String receivAddress;

    public void setReceivAddress(String receivAddress) {
        this.receivAddress = receivAddress;
    }

    public String getReceivAddress() {
        return StringUtil.handleEmptySting(receivAddress);
    }

//    接件人市
    private String receivCity;

    public void setReceivCity(String receivCity) {
        this.receivCity = receivCity;
    }

    public String getReceivCity() {
        return StringUtil.handleEmptySting(receivCity);
    }

    private String receivCompany;

    public void setReceivCompany(String receivCompany) {
        this.receivCompany = receivCompany;
    }

    public String getReceivCompany() {
        return StringUtil.handleEmptySting(receivCompany);
    }

//    接件人县
    private String receivCounty;

    public void setReceivCounty(String receivCounty) {
        this.receivCounty = receivCounty;
    }

    public String getReceivCounty() {
        return StringUtil.handleEmptySting(receivCounty);
    }

//    接件人身份证
    private String receivId;

    public void setReceivId(String receivId) {
        this.receivId = receivId;
    }

    public String getReceivId() {
        return StringUtil.handleEmptySting(receivId);
    }

//    接件人手机
    private String receivMobile;

    public void setReceivMobile(String receivMobile) {
        this.receivMobile = receivMobile;
    }

    public String getReceivMobile() {
        // Returns the landline when the mobile is empty. No normalization is applied here, so it
        // returns null when both are unset.
        return StringUtil.isEmpty(receivMobile) ? receivPhone : receivMobile;
    }

//    接件人姓名
    private String receivName;

    public void setReceivName(String receivName) {
        this.receivName = receivName;
    }

    public String getReceivName() {
        return StringUtil.handleEmptySting(receivName);
    }

//    接件人电话
    private String receivPhone;

    public void setReceivPhone(String receivPhone) {
        this.receivPhone = receivPhone;
    }

    private String receivProv;

    public void setReceivProv(String receivProv) {
        this.receivProv = receivProv;
    }

    public String getReceivProv() {
        return StringUtil.handleEmptySting(receivProv);
    }

    private String sendAddress;

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendAddress() {
        return StringUtil.handleEmptySting(sendAddress);
    }

    public String getSendAddrDetail() {
        // Joins province, city, county and detail address with no separators. Each part goes
        // through its getter, so missing parts become whatever handleEmptySting returns.
        return getSendProv() + getSendCity() + getSendCounty() + getSendAddress();
    }

//    寄件人市
    private String sendCity;

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendCity() {
        return StringUtil.handleEmptySting(sendCity);
    }

    private String sendCompany;

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getSendCompany() {
        return StringUtil.handleEmptySting(sendCompany);
    }

//    寄件人县
    private String sendCounty;

    public void setSendCounty(String sendCounty) {
        this.sendCounty = sendCounty;
    }

    public String getSendCounty() {
        return StringUtil.handleEmptySting(sendCounty);
    }

//    寄件人身份证
    private String sendId;

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendId() {
        return StringUtil.handleEmptySting(sendId);
    }

//    寄件人手机
    private String sendMobile;

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getSendMobile() {
        // Same fallback as getReceivMobile: sendPhone when sendMobile is empty, and not
        // normalized.
        return StringUtil.isEmpty(sendMobile) ? sendPhone : sendMobile;
    }

//    寄件人姓名
    private String sendName;

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendName() {
        return StringUtil.handleEmptySting(sendName);
    }

//    寄件人电话
    private String sendPhone;

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    private String sendProv;

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public String getSendProv() {
        return StringUtil.handleEmptySting(sendProv);
    }

    /**
     * Both times stay 0 until they are set.
     */
    private long endTime;
    private long startTime;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    private double weight;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    private long createDate;//发邮时间


    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Covers the address, contact, code and measurement fields, but not the flags, value-added
        // lists, partner titles or payment fields.
        return "DaiChuLiItem{" +
                "shipment=" + shipment +
                ", billCode='" + billCode + '\'' +
                ", createDate=" + createDate +
                ", endTime=" + endTime +
                ", orderCode='" + orderCode + '\'' +
                ", receivAddress='" + receivAddress + '\'' +
                ", receivCity='" + receivCity + '\'' +
                ", receivCompany='" + receivCompany + '\'' +
                ", receivCounty='" + receivCounty + '\'' +
                ", receivId='" + receivId + '\'' +
                ", receivMobile='" + receivMobile + '\'' +
                ", receivName='" + receivName + '\'' +
                ", receivPhone='" + receivPhone + '\'' +
                ", receivProv='" + receivProv + '\'' +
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
                ", weight=" + weight +
                ", goodName='" + goodName + '\'' +
                ", remark='" + remark + '\'' +
                ", mark='" + mark + '\'' +
                ", parentName='" + parentName + '\'' +
                ", freeSign='" + freeSign + '\'' +
                ", sendProvCode='" + sendProvCode + '\'' +
                ", sendCityCode='" + sendCityCode + '\'' +
                ", sendCountryCode='" + sendCountryCode + '\'' +
                ", recProvCode='" + recProvCode + '\'' +
                ", recCityCode='" + recCityCode + '\'' +
                ", recCountryCode='" + recCountryCode + '\'' +
                '}';
    }

    /**
     * Checks the raw fields with TextUtils.isEmpty, which tests only for null or zero length. A
     * name of " " therefore counts as present. For each party, one of mobile or landline is
     * enough.
     */
    public boolean ifPrint() {
        // 寄件人与收件人的姓名、联系方式、省市区县及详细地址都须齐全，且可打印
        if (TextUtils.isEmpty(sendName)//姓名
                || (TextUtils.isEmpty(sendMobile) && TextUtils.isEmpty(sendPhone))//手机号
                || TextUtils.isEmpty(sendProv)//省
                || TextUtils.isEmpty(sendCity)//市
                || TextUtils.isEmpty(sendCounty)//区县
                || TextUtils.isEmpty(sendAddress)//详细地址

                || TextUtils.isEmpty(receivName)
                || (TextUtils.isEmpty(receivMobile) && TextUtils.isEmpty(receivPhone))
                || TextUtils.isEmpty(receivProv)//省
                || TextUtils.isEmpty(receivCity)//市
                || TextUtils.isEmpty(receivCounty)//区县
                || TextUtils.isEmpty(receivAddress)
                || !isPrintable()) {
            return false;
        }
        return true;
    }

    public boolean isHasVa() {
        // Stays false when the service list is empty.
        boolean isHasVa = false;
        if (!CollectionUtil.isEmpty(valueAddedDTOList)) {
            // Works on a copy so that removing type 23 entries leaves valueAddedDTOList itself
            // unchanged.
            List<ValueAddedInfo> filterVas = new ArrayList<>();
            filterVas.addAll(valueAddedDTOList);

            /**
             * 类型 23 的增值服务不计入
             */
            if (ValueAddedUtil.containsType(filterVas, 23)) {
                ValueAddedUtil.removeByType(filterVas, 23);
            }

            isHasVa = !CollectionUtil.isEmpty(filterVas);
        }
        return isHasVa;
    }

    /**
     * 是否可快速打印
     *
     * @return
     */
    public boolean isQuickPrint() {
        // Needs a goods name and at least one of weight or shipment that is not exactly zero. For
        // example, weight 0 with shipment 1.5 passes on to ifPrint, while both at 0 returns false.
        if (TextUtils.isEmpty(goodName) || (weight == 0 && shipment == 0)) {
            return false;
        }
        return ifPrint();
    }

    public List<ValueAddedInfo> getOriginalValueAddedInfoList() {
        // Returns the internal list itself, so a caller that modifies it changes this object.
        return originalValueAddedInfoList;
    }

    public void setOriginalValueAddedInfoList(List<ValueAddedInfo> originalValueAddedInfoList) {
        // Clears before copying, so the elements are copied into the owned list. A null or empty
        // argument leaves the list empty, and later changes to the caller's list do not affect it.
        this.originalValueAddedInfoList.clear();
        if (CollectionUtil.notEmpty(originalValueAddedInfoList)) {
            this.originalValueAddedInfoList.addAll(originalValueAddedInfoList);
        }
    }

    public void setValueAddedDTOList(List<ValueAddedInfo> valueAddedDTOList) {
        // Stores the reference as given, unlike setOriginalValueAddedInfoList, which copies.
        this.valueAddedDTOList = valueAddedDTOList;
    }

    public List<ValueAddedInfo> getValueAddedDTOList() {
        return valueAddedDTOList;
    }

    private List<ValueAddedInfo> valueAddedDTOList;
    private String highFrequencyConsumerTag;//高频客户标识

    public String getHighFrequencyConsumerTag() {
        return highFrequencyConsumerTag;
    }

    public void setHighFrequencyConsumerTag(String highFrequencyConsumerTag) {
        this.highFrequencyConsumerTag = highFrequencyConsumerTag;
    }

    public boolean needShowHighFrequencyTag() {
        // True for any tag that StringUtil.isEmpty does not treat as empty.
        return !StringUtil.isEmpty(highFrequencyConsumerTag);
    }

    public boolean iStarUnionFilePartner() {
        // Requires an exact, case-sensitive match of the raw partnerId against the fixed ID list.
        return !TextUtils.isEmpty(partnerId) && MINI_STAR_UNION_PARTNER_IDS.contains(partnerId);
    }

    /**
     * 是否是星联文件
     * @return
     */
    public boolean iStarUnionFile() {
        // The partner test is computed up front but only matters when the bill code passes
        // RuleUtil.isStarUnion.
        boolean isStarUnion = !TextUtils.isEmpty(partnerId) && MINI_STAR_UNION_PARTNER_IDS.contains(partnerId);
        // Decision order: if the bill code fails the rule, the result is false regardless of
        // partner or goods. If it passes, a listed partner gives true. Otherwise the result
        // depends only on the goods name.
        if(RuleUtil.isStarUnion(billCode)) {
            //星联单号
            if (isStarUnion) {
                //星联渠道默认为文件
                return true;
            } else {
                // An exact match of the raw goodName against this literal is required. Surrounding
                // spaces or a longer name give false.
                if ("文件".equals(goodName)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * A fixed-size list from Arrays.asList. contains compares with equals, so the IDs must match
     * in full.
     */
    private static final List<String> MINI_STAR_UNION_PARTNER_IDS = Arrays.asList(
            "wechatMiniZtoHelper_starunion_f",
            "baiduMiniZtoHelper_starunion_f",
            "alipayMiniZtoHelper_starunion_f"
    );

    /**
     * 跨境客户
     *
     * @return
     */
    public boolean isCustomCPortOrder() {
        // Objects.equals handles null, so an unset tradeSceneCode gives false rather than
        // throwing.
        return Objects.equals(CUSTOM_CPORT_ORDER, tradeSceneCode);
    }

    private String tradeSceneCode;
    /**
     * The only value for which isCustomCPortOrder returns true.
     */
    private static final String CUSTOM_CPORT_ORDER = "S10003";

    public String getTradeSceneCode() {
        return tradeSceneCode;
    }

    public void setTradeSceneCode(String tradeSceneCode) {
        this.tradeSceneCode = tradeSceneCode;
    }

    private String vericode;

    public String getVericode() {
        return vericode;
    }

    public void setVericode(String vericode) {
        this.vericode = vericode;
    }
}
