/*
 * Holds the fields of one order/print request as a Serializable bean, with defaults ("0", "", 1,
 * false) that apply until a setter replaces them. Most members are plain getters and setters, but
 * a few transform their input: getPartnerId passes the raw value through
 * StringUtil.handleEmptySting, setCodeType stores an int as text, one setReceiptBigpen overload
 * wraps a string, and two setters ignore empty input. iStarUnionFile combines the bill code,
 * partner id and goods name into one yes/no answer, and toString reports only six fields.
 */
package com.brivitro.ztohand.api.entity.request;

import android.text.TextUtils;

import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.pickup.api.bean.ProtocolAcct;

import java.io.Serializable;
import java.util.Map;

public class LudanRequest implements Serializable {

    private String orderCode;

    private String billCode;

    private String isElect;

    /**
     * Starts as "" rather than null, but setInfo stores whatever it is given, null included.
     */
    private String info = "";

    private String mark;

    /**
     * Defaults to "0", so a request that never calls setStatus still carries a status.
     */
    private String status = "0";

    private String isVerfy;

    /**
     * Defaults to "0" until setChannel replaces it.
     */
    private String channel = "0";

    private String siteName;

    private String partnerId;

    private String aydUserId;

    private String fourMark;

    private boolean isPrintSuccess;

    private int orderStatus;

    private String sourceType;

    private String productId;

    /**
     * Starts at 1, so one record is assumed unless setRecordCount says otherwise.
     */
    private int recordCount = 1;

    private String partnerIdSumUpValue;

    private String customerCode;

    /**
     * Boxed so that "not set" (null) stays distinct from 0.
     */
    private Integer orderPayType;

    private JsonData jsonData;

    private ProtocolAcct protocolAcct;

    /**
     * Defaults to "0" until setCalcFreightType replaces it.
     */
    private String calcFreightType = "0";

    private int printSource;

    private String twoHourOrderType;

    private int qrType;

    /**
     * Starts as ""; setOrderPaymentType never writes null or "" here, so the field is never null.
     */
    private String orderPaymentType = "";

    /**
     * Starts as ""; setPrePayAmount never writes null or "" here, so the field is never null.
     */
    private String prePayAmount = "";

    //是否申请隐私单
    private boolean privacyOrder = false;

    private boolean isCustomCPortOrder = false;

    public String getCalcFreightType() {
        return calcFreightType;
    }

    public void setCalcFreightType(String calcFreightType) {
        this.calcFreightType = calcFreightType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPartnerIdSumUpValue() {
        return partnerIdSumUpValue;
    }

    public void setPartnerIdSumUpValue(String partnerIdSumUpValue) {
        this.partnerIdSumUpValue = partnerIdSumUpValue;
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

    public ProtocolAcct getProtocolAcct() {
        return protocolAcct;
    }

    public void setProtocolAcct(ProtocolAcct protocolAcct) {
        this.protocolAcct = protocolAcct;
    }

    public String getOrderPaymentType() {
        return orderPaymentType;
    }

    public void setOrderPaymentType(String orderPaymentType) {
        // Null or empty input is ignored, so a value cannot be cleared once set: after "1", a
        // later "" leaves "1" in place.
        if(!TextUtils.isEmpty(orderPaymentType)) {
            this.orderPaymentType = orderPaymentType;
        }
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Declared between methods but still an ordinary instance field; it is null until setOrderType
     * runs.
     */
    private String orderType;

    public String getPrePayAmount() {
        return prePayAmount;
    }

    public void setPrePayAmount(String prePayAmount) {
        // Same guard as setOrderPaymentType: setPrePayAmount("12.5") followed by
        // setPrePayAmount(null) keeps "12.5".
        if(!TextUtils.isEmpty(prePayAmount)) {
            this.prePayAmount = prePayAmount;
        }
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getPrintSource() {
        return printSource;
    }

    public void setPrintSource(int printSource) {
        this.printSource = printSource;
    }

    public boolean isPrivacyOrder() {
        return privacyOrder;
    }

    public void setPrivacyOrder(boolean privacyOrder) {
        this.privacyOrder = privacyOrder;
    }

    private InternationaleBigPenResponse receiptBigpen;

    private Map<String,String> firstExtendBean;

    public InternationaleBigPenResponse getReceiptBigpen() {
        return receiptBigpen;
    }

    /**
     * Stores the given response object itself, replacing whatever either overload set before.
     */
    public void setReceiptBigpen(InternationaleBigPenResponse receiptBigpen) {
        this.receiptBigpen = receiptBigpen;
    }

    /** The receipt label's marks text as the lookup hands it ("" when the lookup failed). */
    public void setReceiptBigpen(String info) {
        // Builds a fresh response on each call and sets only its info, so any response stored
        // earlier is discarded, not updated.
        InternationaleBigPenResponse bigPen = new InternationaleBigPenResponse();
        bigPen.setInfo(info);
        this.receiptBigpen = bigPen;
    }

    public Map<String, String> getFirstExtendBean() {
        return firstExtendBean;
    }

    public void setFirstExtendBean(Map<String, String> firstExtendBean) {
        this.firstExtendBean = firstExtendBean;
    }

    private boolean printSenderPage = false;

    public boolean isPrintSenderPage() {
        return printSenderPage;
    }

    public void setPrintSenderPage(boolean printSenderPage) {
        this.printSenderPage = printSenderPage;
    }

    public int getQrType() {
        return qrType;
    }

    public void setQrType(int qrType) {
        this.qrType = qrType;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    private int transportType;

    /**
     * Reads "" until setCodeType runs, then always holds the decimal text of an int.
     */
    private String codeType="";

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        // Converts the int to text, e.g. 2 becomes "2" and -1 becomes "-1"; getCodeType returns
        // that text.
        this.codeType = String.valueOf(codeType);
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getAydUserId() {
        return aydUserId;
    }

    public void setAydUserId(String aydUserId) {
        this.aydUserId = aydUserId;
    }

    public String getPartnerId() {
        // Passes the stored value through StringUtil.handleEmptySting instead of returning the
        // field as is; iStarUnionFile, by contrast, reads the raw field.
        return StringUtil.handleEmptySting(partnerId);
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public boolean isPrintSuccess() {
        return isPrintSuccess;
    }

    public void setPrintSuccess(boolean printSuccess) {
        // Writes the isPrintSuccess field; the parameter name differs, so no "this." is needed.
        isPrintSuccess = printSuccess;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return this.billCode;
    }

    public void setIsElect(String isElect) {
        this.isElect = isElect;
    }

    public String getIsElect() {
        return this.isElect;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return this.mark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public void setIsVerfy(String isVerfy) {
        this.isVerfy = isVerfy;
    }

    public String getIsVerfy() {
        return this.isVerfy;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public JsonData getJsonData() {
        return this.jsonData;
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

    /**
     * Package-private, unlike the other fields, and null until setInvoiceFlag runs.
     */
    Integer invoiceFlag =null;

    public Integer getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(Integer invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    /**
     * 是否为星联汇文件件单号，是返回true
     */
    public boolean iStarUnionFile(){
        // True only when partnerId exactly equals one of the three listed strings; a null or empty
        // partnerId gives false.
        boolean isBdAi = (!TextUtils.isEmpty(partnerId) &&
                ("wechatMiniZtoHelper_starunion_f".equals(partnerId)
                    || "baiduMiniZtoHelper_starunion_f".equals(partnerId)
                    || "alipayMiniZtoHelper_starunion_f".equals(partnerId)));

        // Needs RuleUtil.isStarUnion(billCode) to be true, then either a listed partnerId or goods
        // name "文件". Because of short-circuiting, jsonData is read only when the bill code passes
        // and partnerId does not match; a null jsonData then throws NullPointerException. For
        // example, a matching bill code with partnerId "alipayMiniZtoHelper_starunion_f" returns
        // true without reading jsonData.
        return RuleUtil.isStarUnion(billCode)
                && (isBdAi || ("文件".equals(jsonData.getGoodsName())));
    }

    /**
     * Starts as "", but setTradeSceneCode stores null if given null.
     */
    private String tradeSceneCode = "";

    public boolean isCustomCPortOrder() {
        return isCustomCPortOrder;
    }

    public void setCustomCPortOrder(boolean customCPortOrder) {
        isCustomCPortOrder = customCPortOrder;
    }

    public String getTradeSceneCode() {
        return tradeSceneCode;
    }

    public void setTradeSceneCode(String tradeSceneCode) {
        this.tradeSceneCode = tradeSceneCode;
    }

    @Override
    public String toString() {
        // Lists only isPrintSuccess, recordCount, orderCode, productId, orderPayType and billCode;
        // every other field, including partner and payment data, is left out of the text.
        return "LudanRequest{" +
                "isPrintSuccess=" + isPrintSuccess +
                ", recordCount=" + recordCount +
                ", orderCode='" + orderCode + '\'' +
                ", productId='" + productId + '\'' +
                ", orderPayType=" + orderPayType +
                ", billCode='" + billCode + '\'' +
                '}';
    }
}
