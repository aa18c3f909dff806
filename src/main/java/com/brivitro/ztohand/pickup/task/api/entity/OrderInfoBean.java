/*
 * Holds one pickup order and derives display, print and call decisions from its fields. Most
 * String getters pass the stored field through StringUtil.handleEmptySting. The phone getters
 * chain fallbacks: safe number to mobile, and mobile to phone. The predicates for quick print,
 * complete data, value-added services, exceed-area and the two-hour variants read raw fields
 * rather than getters. The call-info builders package one party's raw name and mobile with the
 * bill code, or the order code when the bill code is empty, plus the value-added list.
 */
package com.brivitro.ztohand.pickup.task.api.entity;

import android.text.TextUtils;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable order record: no setter validates its input, so every predicate below works on whatever
 * was last stored. Defaults apply until a setter replaces them: payment method 1, code type -1,
 * checked true, discount 0.0, and zero for the other numbers.
 */
public class OrderInfoBean extends BaseEntity {
    /** Product ids the record and print-result screens tell apart. */
    public static final String PRODUCT_MARKET = "market";
    public static final String PRODUCT_SUPERMARKET = "supermarket";
    public static final String PRODUCT_SERVICE_POINT = "servicePoint";
    public static final String PRODUCT_PUBLIC_WELFARE = "publicWelfare";
    /** Activity id part that marks a discounted marketplace order. */
    public static final String PDD_DISCOUNT_ORDER_ACTIVITY = "PDD_DISCOUNT";


    /**
     * The only value of twoHourOrderType that isTwoHourGroupOrder accepts.
     */
    private static final String twoHourGroupOrder = "1";
    /**
     * Display texts that getExceedAreaStr returns for the superzone and no-dots flags; they are
     * distinct from the flag values below, which are what exceedAreaFlag is compared with.
     */
    public static  String EXCEEDAREA_FLAG_HIT_SUPERZONE = "超区"; // 命中超区
    public static  String EXCEEDAREA_FLAG_HIT_NODOTS = "无点"; // 命中无点
    /**
     * getExceedAreaStr and isExceedArea test only the superzone and no-dots values, so "0", null
     * or any other string behaves as an ordinary order.
     */
    public static  String EXCEEDAREA_FLAG_NORMAL = "0"; // 普通订单
    public static  String EXCEEDAREA_FLAG_SUPERZONE = "1"; // 超区订单
    public static  String EXCEEDAREA_FLAG_NODOTS = "2"; // 无点订单
    public static  String PRE_PAY = "1"; // 预支付订单类型
    public static  String SECRET_FREE_PAYMENT = "2"; // 面单免密转寄付订单类型

    /**
     * Raw sender and receiver text fields. Their getters pass them through
     * StringUtil.handleEmptySting, while isDataFull, toString and the call-info builders read the
     * fields directly.
     */
    private String sendCity, sendId, receivName, freeSign, sendProv, remark, receivPhone, receivCompany;
    private InternationaleBigPenResponse bagSize; //大笔筒
    private String receivAddress, goodName, sendMobile;
    /**
     * createDate of 0 is treated as unset by getCreateDate; startTime has no such substitution and
     * is returned as stored.
     */
    private long startTime, createDate;
    private String receivMobile;
    private double shipment;
    private String sendName, receivProv, receivCity, sendCompany, sendCounty;
    private boolean privacyOrder = false; // 是否隐私件
    /**
     * Boxed, so an order without an appointment returns null from these getters rather than 0;
     * callers unboxing them must check for null first.
     */
    private Long bookStartTime, bookEndTime ; // 预约上门的时间

    /**
     * Defaults to 1 before any call to setPaymentMethod.
     */
    private int paymentMethod = 1; // 支付方式
    /**
     * Boxed so getDiscountPrice returns a Double, but setDiscountPrice takes a primitive, so a
     * value stored through the setter is never null; it starts at 0.0.
     */
    private Double discountPrice = 0.0; //优惠券
    private String scene; // 场景
    private Integer orderStatus; // 订单状态
    private String orderPaymentType; // 支付类型
    /**
     * Boxed like the booking times, so the getter can return null when no latest pickup time was
     * stored.
     */
    private Long lastTakingTime;//揽件最晚时间
    private String prePayAmount; // 预付款金额
    private double weight;
    private String billCode;
    private String sendAddress;
    private String parentName;
    private String receivCounty, receivId;
    private RealNameResponse unifyCheckRealNameResultDTO; //收件人实名认证信息
    private String promiseTransport; // 是否包含春运相关的

    String receivManCode, partnerName;// 快递员的编号，预分配网点/快递员的名称
    private String orderOriginalGoodsName; // 订单原始名称

    private String sendPhone;
    private String orderCode;
    private long endTime;
    private String partnerId, mark;
    private String exceedAreaFlag;//超区标记 0:普通订单,1:超区,2:无点
    private String recCityCode;
    private String recCountryCode;
    private String recProvCode;
    private int status;
    private String sendProvCode;
    private String sendCityCode;
    private String sendCountryCode;
    private String siteName;
    private String isVerfy;
    private String destinationType;
    private int interceptStatus;// 拦截状态
    /**
     * Defaults to -1 until setCodeType is called.
     */
    private int codeType = -1; //CodeType
    // 收件人安全码
    private String receiverSafeNumber;
    // 发件人安全码
    private String senderSafeNumber;
    // 快递员号码
    private String userId;
    private String aiRingStatus;//是否需要ai电话
    private boolean updatableTime;//是否可以修改预约时间
    private String tradeSceneCode;// 交易场景编码
    /**
     * Holds the list given to setValueAddedDTOList without copying, or one created lazily by
     * addValueAddedDTOList. It may be null until one of them runs, and every VAS predicate,
     * toString and both call-info builders read it.
     */
    private List<ValueAddedInfo> valueAddedDTOList;
    /**
     * Created once here and never reassigned; setOriginalValueAddedInfoList refills this same
     * list, so a reference obtained from the getter stays live and sees later replacements.
     */
    private List<ValueAddedInfo> originalValueAddedInfoList = new ArrayList<>();
    private String bagSizeNew;//bagSize new
    private OrderItemDetailDTO orderItemDetailDTO;
    // 价值申报单
    private double parcelPrice;//申报价值
    /**
     * The two-hour and Tuxi predicates read partnerIdSumUpValue, not this field.
     */
    private String partnerIdSumUp; //合作类型
    private boolean printable;//是否可打印服务代取详情
    private String receivState;//收件人地区编号

    //合作类型归纳
    private String partnerIdSumUpTitle;
    private String partnerIdSumUpTitleExtend;
    /**
     * Compared against "2", "8" and "9" by the order-kind predicates further down; it has no
     * default and is stored as given.
     */
    private String partnerIdSumUpValue;
    /**
     * 是否打印寄件人联
     **/
    private boolean printSenderPage;
    private boolean hasCheckedVericode;

    private String highFrequencyConsumerTag; // 高频消费者标识
    //四位短码
    private String fourMark;
    /**
     * Starts true, so a new order counts as selected until setChecked(false) is called.
     */
    private boolean isChecked = true; //订单是否被选择

    // 是否为两小时单
    private String twoHourOrderType;
    //揽件验证码
    private String vericode;

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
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

    /**
     * Like most String getters in this class, it returns the field through
     * StringUtil.handleEmptySting rather than raw; the setter stores the raw value unchanged.
     */
    public String getReceivManCode() {
        return StringUtil.handleEmptySting(receivManCode);
    }

    public void setReceivManCode(String receivManCode) {
        this.receivManCode = receivManCode;
    }

    public String getPartnerName() {
        return StringUtil.handleEmptySting(partnerName);
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPromiseTransport() {
        return promiseTransport;
    }

    public void setPromiseTransport(String promiseTransport) {
        this.promiseTransport = promiseTransport;
    }

    public String getOrderOriginalGoodsName() {
        return orderOriginalGoodsName;
    }

    public void setOrderOriginalGoodsName(String orderOriginalGoodsName) {
        this.orderOriginalGoodsName = orderOriginalGoodsName;
    }

    public boolean isHasSpringPromiss() {
        // True only when promiseTransport is non-empty and the named switch in SwitchConfig is on.
        // The switch is read at every call, so the answer can change without the order changing.
        return !TextUtils.isEmpty(promiseTransport) && SwitchConfig.getInstance().getSwitch("spring_festival_service_client_switch");
    }

    public String getExceedAreaFlag() {
        return exceedAreaFlag;
    }

    /**
     * 获取超区类型字符串
     */
    public String getExceedAreaStr() {
        // Trace: flag "1" gives the superzone text, flag "2" gives the no-dots text, and "0", null
        // or "3" leave the empty string set here.
        String exceedAreaStr = "";
        if (EXCEEDAREA_FLAG_SUPERZONE.equals(exceedAreaFlag)) {
            exceedAreaStr = EXCEEDAREA_FLAG_HIT_SUPERZONE;
        } else if (EXCEEDAREA_FLAG_NODOTS.equals(exceedAreaFlag)) {
            exceedAreaStr = EXCEEDAREA_FLAG_HIT_NODOTS;
        }

        return exceedAreaStr;
    }

    /**
     * 是否为超区或无点订单
     */
    public boolean isExceedArea() {
        // The constants sit on the left of equals, so a null flag gives false instead of throwing;
        // only "1" and "2" count as exceeding the area.
        return EXCEEDAREA_FLAG_NODOTS.equals(this.exceedAreaFlag) || EXCEEDAREA_FLAG_SUPERZONE.equals(this.exceedAreaFlag);
    }
    public void setExceedAreaFlag(String exceedAreaFlag) {
        this.exceedAreaFlag = exceedAreaFlag;
    }

    public String getAiRingStatus() {
        return aiRingStatus;
    }

    public void setAiRingStatus(String aiRingStatus) {
        this.aiRingStatus = aiRingStatus;
    }

    public Long getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(Long bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public Long getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(Long bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public boolean isPrivacyOrder() {
        return privacyOrder;
    }

    public void setPrivacyOrder(boolean privacyOrder) {
        this.privacyOrder = privacyOrder;
    }

    public boolean isUpdatableTime() {
        return updatableTime;
    }

    public void setUpdatableTime(boolean updatableTime) {
        this.updatableTime = updatableTime;
    }

    public OrderItemDetailDTO getOrderItemDetailDTO() {
        return orderItemDetailDTO;
    }

    public void setOrderItemDetailDTO(OrderItemDetailDTO orderItemDetailDTO) {
        this.orderItemDetailDTO = orderItemDetailDTO;
    }

    public boolean isPrintSenderPage() {
        return printSenderPage;
    }

    public void setPrintSenderPage(boolean printSenderPage) {
        this.printSenderPage = printSenderPage;
    }

    public String getUserId() {
        return StringUtil.handleEmptySting(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getIsVerfy() {
        return StringUtil.handleEmptySting(isVerfy);
    }

    public void setIsVerfy(String isVerfy) {
        this.isVerfy = isVerfy;
    }

    public String getSiteName() {
        return StringUtil.handleEmptySting(siteName);
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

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

    public String getReceivId() {
        return StringUtil.handleEmptySting(receivId);
    }

    public void setReceivId(String receivId) {
        this.receivId = receivId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSendCity() {
        return StringUtil.handleEmptySting(sendCity);
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendId() {
        return StringUtil.handleEmptySting(sendId);
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReceivName() {
        return StringUtil.handleEmptySting(receivName);
    }

    public void setReceivName(String receivName) {
        this.receivName = receivName;
    }

    public String getFreeSign() {
        return StringUtil.handleEmptySting(freeSign);
    }

    public void setFreeSign(String freeSign) {
        this.freeSign = freeSign;
    }

    public String getSendProv() {
        return StringUtil.handleEmptySting(sendProv);
    }

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public String getRemark() {
        return StringUtil.handleEmptySting(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Deprecated
    public String getReceivPhone() {
        // Still reached as the fallback of getReceivMobile, so its value matters even though
        // direct callers are discouraged.
        return StringUtil.handleEmptySting(receivPhone);
    }

    public void setReceivPhone(String receivPhone) {
        this.receivPhone = receivPhone;
    }

    public String getReceivCompany() {
        return StringUtil.handleEmptySting(receivCompany);
    }

    public void setReceivCompany(String receivCompany) {
        this.receivCompany = receivCompany;
    }

    public InternationaleBigPenResponse getBagSize() {
        return bagSize;
    }

    public void setBagSize(InternationaleBigPenResponse bagSize) {
        this.bagSize = bagSize;
    }

    public String getReceivAddress() {
        return StringUtil.handleEmptySting(receivAddress);
    }

    public void setReceivAddress(String receivAddress) {
        this.receivAddress = receivAddress;
    }

    public String getGoodName() {
        return StringUtil.handleEmptySting(goodName);
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getSendMobile() {
        // When the mobile is empty per StringUtil.isEmpty, returns getSendPhone instead, so the
        // landline value stands in for a missing mobile.
        return StringUtil.isEmpty(sendMobile) ? getSendPhone() : sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCreateDate() {
        // Zero means unset and is replaced by the clock on each call, so two reads of an unset
        // order made one second apart return values one second apart. A non-zero date is returned
        // unchanged.
        return createDate == 0 ? System.currentTimeMillis() : createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public boolean isHasCheckedVericode() {
        return hasCheckedVericode;
    }

    public void setHasCheckedVericode(boolean hasCheckedVericode) {
        this.hasCheckedVericode = hasCheckedVericode;
    }

    public String getReceivMobile() {
        // Same fallback as getSendMobile: an empty receivMobile yields getReceivPhone.
        return StringUtil.isEmpty(receivMobile) ? getReceivPhone() : receivMobile;
    }

    public void setReceivMobile(String receivMobile) {
        this.receivMobile = receivMobile;
    }

    public double getShipment() {
        return shipment;
    }

    public void setShipment(double shipment) {
        this.shipment = shipment;
    }

    public String getSendName() {
        return StringUtil.handleEmptySting(sendName);
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getReceivProv() {
        return StringUtil.handleEmptySting(receivProv);
    }

    public void setReceivProv(String receivProv) {
        this.receivProv = receivProv;
    }

    public String getReceivCity() {
        return StringUtil.handleEmptySting(receivCity);
    }

    public void setReceivCity(String receivCity) {
        this.receivCity = receivCity;
    }

    public String getSendCompany() {
        return StringUtil.handleEmptySting(sendCompany);
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getSendCounty() {
        return StringUtil.handleEmptySting(sendCounty);
    }

    public void setSendCounty(String sendCounty) {
        this.sendCounty = sendCounty;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getBillCode() {
        return StringUtil.handleEmptySting(billCode);
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getSendAddress() {
        return StringUtil.handleEmptySting(sendAddress);
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getParentName() {
        return StringUtil.handleEmptySting(parentName);
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getReceivCounty() {
        return StringUtil.handleEmptySting(receivCounty);
    }

    public void setReceivCounty(String receivCounty) {
        this.receivCounty = receivCounty;
    }

    @Deprecated
    public String getSendPhone() {
        return StringUtil.handleEmptySting(sendPhone);
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getOrderCode() {
        return StringUtil.handleEmptySting(orderCode);
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPartnerId() {
        return StringUtil.handleEmptySting(partnerId);
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getMark() {
        return StringUtil.handleEmptySting(mark);
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean hasBigPen() {
        // Requires both a bagSize object and a non-empty mark on it; the null check comes first,
        // so an order without bagSize returns false without touching getMark.
        return getBagSize() != null && !StringUtil.isEmpty(getBagSize().getMark());
    }

    public String getSendAddrDetail() {
        // Joins province, city, county and address with no separator. For example, parts "P", "C",
        // "D" and "12 Road" give "PCD12 Road". Each part comes through its own getter.
        return getSendProv() + getSendCity() + getSendCounty() + getSendAddress();
    }

    public String getReceiverSafeNumber() {
        return StringUtil.handleEmptySting(receiverSafeNumber);
    }

    public String getReceiverSafeNumberOrMobile() {
        // Prefers the receiver safe number, else getReceivMobile, which itself falls back to
        // getReceivPhone. With no safe number and no mobile, the receiver's phone is returned.
        return StringUtil.isEmpty(receiverSafeNumber) ? getReceivMobile() : getReceiverSafeNumber();
    }

    public void setReceiverSafeNumber(String receiverSafeNumber) {
        this.receiverSafeNumber = receiverSafeNumber;
    }

    public String getSenderSafeNumber() {
        return StringUtil.handleEmptySting(senderSafeNumber);
    }

    public String getSenderSafeNumberOrMobile() {
        // Sender counterpart: safe number first, then getSendMobile, which in turn falls back to
        // getSendPhone.
        return StringUtil.isEmpty(senderSafeNumber) ? getSendMobile() : getSenderSafeNumber();
    }

    public void setSenderSafeNumber(String senderSafeNumber) {
        this.senderSafeNumber = senderSafeNumber;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public int getInterceptStatus() {
        return interceptStatus;
    }

    // 拦截状态为 2、3、4 时需打印退回单
    public boolean isPrintBackOrder() {
        // Only interception states 2, 3 and 4 give true, so the default 0, or 1 or 5, returns
        // false.
        return getInterceptStatus() == 2 ||
                getInterceptStatus() == 3 ||
                getInterceptStatus() == 4;
    }

    public void setInterceptStatus(int interceptStatus) {
        this.interceptStatus = interceptStatus;
    }

    public boolean isQuickPrint() {
        // Needs a non-empty goods name, a non-zero weight or shipment, complete sender and
        // receiver data, and no value-added services. Example: goodName set, weight 0, shipment
        // 1.5, all address parts filled and an empty value-added list gives true. Adding one
        // value-added entry turns it false.
        return !TextUtils.isEmpty(goodName) && (weight != 0 || shipment != 0) && isDataFull() && !isHaveVAS();
    }

    /**
     * 是否为星联文件合作方
     */
    public boolean iStarUnionFilePartner() {
        // Matches partnerId against three fixed partner ids. The empty check in front turns null
        // into false before any equals runs.
        return !TextUtils.isEmpty(partnerId) && ("wechatMiniZtoHelper_starunion_f".equals(partnerId)
                || "baiduMiniZtoHelper_starunion_f".equals(partnerId)
                || "alipayMiniZtoHelper_starunion_f".equals(partnerId));
    }

    public boolean iStarUnionFile() {
        // The same three-id partner test is computed locally here; it is not read from
        // iStarUnionFilePartner.
        boolean isPartner = !TextUtils.isEmpty(partnerId) && ("wechatMiniZtoHelper_starunion_f".equals(partnerId)
                || "baiduMiniZtoHelper_starunion_f".equals(partnerId)
                || "alipayMiniZtoHelper_starunion_f".equals(partnerId));
        // True only if RuleUtil.isStarUnion accepts the raw billCode and, in addition, the partner
        // matches or goodName equals the literal goods name exactly; billCode is passed as stored,
        // not through getBillCode.
        return RuleUtil.isStarUnion(billCode) && (isPartner || "文件".equals(goodName));
    }

    // 客户资料全
    public boolean isDataFull() {
        // Reads raw fields rather than getters, so the mobile-or-phone fallback is written here as
        // an either-or. Each side needs a name, a mobile or a phone, and province, city, county
        // and address. One empty sender county alone is enough to return false.
        return !TextUtils.isEmpty(sendName) && (!TextUtils.isEmpty(sendMobile) || !TextUtils.isEmpty(sendPhone)) &&
                !TextUtils.isEmpty(sendProv) && !TextUtils.isEmpty(sendCity) && !TextUtils.isEmpty(sendCounty) && !TextUtils.isEmpty(sendAddress) &&

                !TextUtils.isEmpty(receivName) &&
                (!TextUtils.isEmpty(receivMobile) || !TextUtils.isEmpty(receivPhone)) &&
                !TextUtils.isEmpty(receivProv) && !TextUtils.isEmpty(receivCity) && !TextUtils.isEmpty(receivCounty) && !TextUtils.isEmpty(receivAddress);
    }

    /**
     * 是否有增值服务
     */
    public boolean isHaveVAS() {
        // Any entry counts, including type 23, so an order whose only service has type 23 has VAS
        // here while isHaveVASExcludeStore returns false for it.
        return !CollectionUtil.isEmpty(valueAddedDTOList);
    }

    /**
     * 除了寄存服务，是否还有其他增值服务
     */
    public boolean isHaveVASExcludeStore() {

        boolean isHave = false;
        if (!CollectionUtil.isEmpty(valueAddedDTOList)) {
            // Works on a copy, so the removal below never changes valueAddedDTOList itself or the
            // list a caller passed to setValueAddedDTOList.
            List<ValueAddedInfo> cloneList = new ArrayList<>();
            cloneList.addAll(valueAddedDTOList);
            // 排除掉寄存的增值服务
            if (ValueAddedUtil.containsType(cloneList, 23)) {
                ValueAddedUtil.removeByType(cloneList, 23);
            }

            // The result is true when the copy is still non-empty after the type-23 removal.
            if (!CollectionUtil.isEmpty(cloneList)) {
                isHave = true;
            }
        }
        return isHave;
    }

    @Override
    public String toString() {
        // Concatenates raw fields, so a null field prints as the text null. The getters'
        // substitutions, such as mobile to phone or createDate 0 to the current time, do not apply
        // here.
        return "OrderInfoBean{" +
                "sendCity='" + sendCity + '\'' +
                ", sendId='" + sendId + '\'' +
                ", receivName='" + receivName + '\'' +
                ", freeSign='" + freeSign + '\'' +
                ", sendProv='" + sendProv + '\'' +
                ", remark='" + remark + '\'' +
                ", receivPhone='" + receivPhone + '\'' +
                ", receivCompany='" + receivCompany + '\'' +
                ", bagSize=" + bagSize +
                ", receivAddress='" + receivAddress + '\'' +
                ", goodName='" + goodName + '\'' +
                ", sendMobile='" + sendMobile + '\'' +
                ", startTime=" + startTime +
                ", createDate=" + createDate +
                ", receivMobile='" + receivMobile + '\'' +
                ", shipment=" + shipment +
                ", sendName='" + sendName + '\'' +
                ", receivProv='" + receivProv + '\'' +
                ", receivCity='" + receivCity + '\'' +
                ", sendCompany='" + sendCompany + '\'' +
                ", sendCounty='" + sendCounty + '\'' +
                ", weight=" + weight +
                ", billCode='" + billCode + '\'' +
                ", sendAddress='" + sendAddress + '\'' +
                ", parentName='" + parentName + '\'' +
                ", receivCounty='" + receivCounty + '\'' +
                ", receivId='" + receivId + '\'' +
                ", unifyCheckRealNameResultDTO=" + unifyCheckRealNameResultDTO +
                ", sendPhone='" + sendPhone + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", endTime=" + endTime +
                ", partnerId='" + partnerId + '\'' +
                ", mark='" + mark + '\'' +
                ", status=" + status +
                ", sendProvCode='" + sendProvCode + '\'' +
                ", sendCityCode='" + sendCityCode + '\'' +
                ", sendCountryCode='" + sendCountryCode + '\'' +
                ", recProvCode='" + recProvCode + '\'' +
                ", recCityCode='" + recCityCode + '\'' +
                ", recCountryCode='" + recCountryCode + '\'' +
                ", siteName='" + siteName + '\'' +
                ", isVerfy='" + isVerfy + '\'' +
                ", destinationType='" + destinationType + '\'' +
                ", interceptStatus=" + interceptStatus +
                ", codeType=" + codeType +
                ", receiverSafeNumber='" + receiverSafeNumber + '\'' +
                ", senderSafeNumber='" + senderSafeNumber + '\'' +
                ", userId='" + userId + '\'' +
                ", updatableTime=" + updatableTime +
                ", valueAddedDTOList=" + valueAddedDTOList +
                ", bagSizeNew='" + bagSizeNew + '\'' +
                ", orderItemDetailDTO=" + orderItemDetailDTO +
                ", parcelPrice=" + parcelPrice +
                ", partnerIdSumUp='" + partnerIdSumUp + '\'' +
                ", printable=" + printable +
                ", receivState='" + receivState + '\'' +
                ", partnerIdSumUpTitle='" + partnerIdSumUpTitle + '\'' +
                ", partnerIdSumUpValue='" + partnerIdSumUpValue + '\'' +
                ", printSenderPage=" + printSenderPage +
                ", hasCheckedVericode=" + hasCheckedVericode +
                ", privacyOrder=" + privacyOrder +
                ", isChecked=" + isChecked +
                '}';
    }

    public void setValueAddedDTOList(List<ValueAddedInfo> valueAddedDTOList) {
        this.valueAddedDTOList = valueAddedDTOList;
    }

    public void addValueAddedDTOList(ValueAddedInfo valueAddedInfo) {
        // Creates the list on first use, so adding to an order whose list is null works. When the
        // list came from setValueAddedDTOList, the entry goes into that caller's own list object.
        if (this.valueAddedDTOList == null) {
            this.valueAddedDTOList = new ArrayList<>();
        }
        this.valueAddedDTOList.add(valueAddedInfo);
    }

    public List<ValueAddedInfo> getValueAddedDTOList() {
        // Returns the live list or null; changes made through it affect isHaveVAS, isQuickPrint
        // and the call-info builders.
        return valueAddedDTOList;
    }

    public List<ValueAddedInfo> getOriginalValueAddedInfoList() {
        return originalValueAddedInfoList;
    }

    public void setOriginalValueAddedInfoList(List<ValueAddedInfo> originalValueAddedInfoList) {
        // Clears first, so an argument that CollectionUtil.notEmpty rejects leaves the list empty.
        // Only the elements are added, so later changes to the argument list do not reach this
        // order.
        this.originalValueAddedInfoList.clear();
        if (CollectionUtil.notEmpty(originalValueAddedInfoList)) {
            this.originalValueAddedInfoList.addAll(originalValueAddedInfoList);
        }
    }

    //呼叫接口需要的收件人信息
    public VoipCallInfo getReceiveCallInfo() {
        VoipCallInfo voipCallInfo = new VoipCallInfo();
        // Uses the raw receivName and receivMobile, so the getReceivMobile fallback to the phone
        // field does not apply to the called number.
        voipCallInfo.setCalledName(receivName); //被呼叫人
        voipCallInfo.setCalledNum(receivMobile); //被呼叫号码
        // The bill code falls back to orderCode when billCode is empty, so an order not yet billed
        // is still identified by its order code.
        voipCallInfo.setBillCode(StringUtil.isEmpty(billCode) ? orderCode : billCode); //单号
        // Passes the list reference itself, so the call info shares value-added entries with this
        // order instead of holding a copy.
        voipCallInfo.setVasList(valueAddedDTOList);
        return voipCallInfo;
    }

    //呼叫接口需要的寄件人信息
    public VoipCallInfo getSenderCallInfo() {
        VoipCallInfo voipCallInfo = new VoipCallInfo();
        voipCallInfo.setCalledName(sendName); //被呼叫人
        // Mirror of getReceiveCallInfo for the sender, again using the raw sendMobile instead of
        // getSendMobile's phone fallback.
        voipCallInfo.setCalledNum(sendMobile); //被呼叫号码
        voipCallInfo.setBillCode(StringUtil.isEmpty(billCode) ? orderCode : billCode); //单号
        voipCallInfo.setVasList(valueAddedDTOList);
        return voipCallInfo;
    }

    public double getParcelPrice() {
        return parcelPrice;
    }

    public void setParcelPrice(double parcelPrice) {
        this.parcelPrice = parcelPrice;
    }

    public String getPartnerIdSumUp() {
        return partnerIdSumUp;
    }

    public void setPartnerIdSumUp(String partnerIdSumUp) {
        this.partnerIdSumUp = partnerIdSumUp;
    }

    public boolean isPrintable() {
        return printable;
    }

    public void setPrintable(boolean printable) {
        this.printable = printable;
    }

    public String getReceivState() {
        return receivState;
    }

    public void setReceivState(String receivState) {
        this.receivState = receivState;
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

    public RealNameResponse getUnifyCheckRealNameResultDTO() {
        return unifyCheckRealNameResultDTO;
    }

    public void setUnifyCheckRealNameResultDTO(RealNameResponse unifyCheckRealNameResultDTO) {
        this.unifyCheckRealNameResultDTO = unifyCheckRealNameResultDTO;
    }

    public String getHighFrequencyConsumerTag() {
        return highFrequencyConsumerTag;
    }

    public void setHighFrequencyConsumerTag(String highFrequencyConsumerTag) {
        this.highFrequencyConsumerTag = highFrequencyConsumerTag;
    }
    public boolean needShowHighFrequencyTag() {
        // True when highFrequencyConsumerTag is non-empty per StringUtil.isEmpty; the tag's
        // content is not inspected.
        return !StringUtil.isEmpty(highFrequencyConsumerTag);
    }

    public String getFourMark() {
        return fourMark;
    }

    public void setFourMark(String fourMark) {
        this.fourMark = fourMark;
    }

    public String getTwoHourOrderType() {
        return twoHourOrderType;
    }

    public void setTwoHourOrderType(String twoHourOrderType) {
        this.twoHourOrderType = twoHourOrderType;
    }

    public boolean isTwoHourGroupOrder() {
        // The constant is the receiver of equals, so a null twoHourOrderType yields false.
        return twoHourGroupOrder.equals(twoHourOrderType);
    }

    // 图溪单
    public boolean isTuxiOrder() {
        // Compares the raw partnerIdSumUpValue, so null gives false; "9" matches neither of the
        // star predicates below, so this kind never overlaps with them.
        return "9".equals(partnerIdSumUpValue);
    }


    //双星单包含星联单、星联文件
    public boolean isTwoHourStarOrder() {
        // Union of isTwoHourStarLeague ("2") and isTwoHourStarFile ("8"), so either of those
        // values makes this true as well.
        return "2".equals(partnerIdSumUpValue) || "8".equals(partnerIdSumUpValue);
    }

    public boolean isTwoHourStarFile() {
        return "8".equals(partnerIdSumUpValue);
    }

    public boolean isTwoHourStarLeague() {
        return "2".equals(partnerIdSumUpValue);
    }

    public boolean isCustomCPortOrder() {
        // True only for this exact trade scene code; customCPortFlag is a separate field and is
        // not consulted here.
        return "S10003".equals(tradeSceneCode);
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

    /** distance from the courier, as the server formats it */
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /** unit of distance (m, km) */
    private String distanceUnit;

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    /** number of parcels of the order */
    private int packageNum;

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    /** sender's member level; null when none */
    private MemberLevel memberLevel;

    public MemberLevel getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(MemberLevel memberLevel) {
        this.memberLevel = memberLevel;
    }

    /** code of the order group (two-hour orders) */
    private String groupCode;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    /** product of the order, one of the PRODUCT_ constants or another id */
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /** start of the appointed pickup window (two-hour orders) */
    private String appointedSendTime;

    public String getAppointedSendTime() {
        return appointedSendTime;
    }

    public void setAppointedSendTime(String appointedSendTime) {
        this.appointedSendTime = appointedSendTime;
    }

    /** end of the appointed pickup window */
    private String appointedSendEndTime;

    public String getAppointedSendEndTime() {
        return appointedSendEndTime;
    }

    public void setAppointedSendEndTime(String appointedSendEndTime) {
        this.appointedSendEndTime = appointedSendEndTime;
    }

    /** pickup check code the sender gives */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** marketing activities the order takes part in */
    private List<ActivityDTOEntity> activityDTOList;

    /**
     * No default, so this returns null until set; PDD_DISCOUNT_ORDER_ACTIVITY is the id part this
     * class exposes for matching entries of this list.
     */
    public List<ActivityDTOEntity> getActivityDTOList() {
        return activityDTOList;
    }

    public void setActivityDTOList(List<ActivityDTOEntity> activityDTOList) {
        this.activityDTOList = activityDTOList;
    }

    /** labels the list row shows */
    private List<OrderLabel> orderLabels;

    public List<OrderLabel> getOrderLabels() {
        return orderLabels;
    }

    public void setOrderLabels(List<OrderLabel> orderLabels) {
        this.orderLabels = orderLabels;
    }

    /** customer channel flag; not empty for orders from a customer port */
    private String customCPortFlag;

    public String getCustomCPortFlag() {
        return customCPortFlag;
    }

    public void setCustomCPortFlag(String customCPortFlag) {
        this.customCPortFlag = customCPortFlag;
    }

    /** consignment number */
    private String consignmentCode;

    public String getConsignmentCode() {
        return consignmentCode;
    }

    public void setConsignmentCode(String consignmentCode) {
        this.consignmentCode = consignmentCode;
    }

    /** text of the order state */
    private String stateName;

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /** state kind, compared with the list's state constants; never null */
    private String stateType = "";

    public String getStateType() {
        return stateType;
    }

    public void setStateType(String stateType) {
        // Stores the argument as given, replacing the empty-string default.
        this.stateType = stateType;
    }

    /** whether the row offers printing */
    private boolean showPrint;

    public boolean isShowPrint() {
        return showPrint;
    }

    public void setShowPrint(boolean showPrint) {
        this.showPrint = showPrint;
    }

    /** delivery fee of a monthly-settled print */
    private String deliverFee;

    public String getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverFee(String deliverFee) {
        this.deliverFee = deliverFee;
    }

    /** insurance fee of a monthly-settled print */
    private String insuredFee;

    public String getInsuredFee() {
        return insuredFee;
    }

    public void setInsuredFee(String insuredFee) {
        this.insuredFee = insuredFee;
    }

    /** freight settlement type of a monthly-settled print */
    private String transFeeType;

    public String getTransFeeType() {
        return transFeeType;
    }

    public void setTransFeeType(String transFeeType) {
        this.transFeeType = transFeeType;
    }
}
