package com.brivitro.ztohand.api.entity.response;

import android.text.TextUtils;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.util.List;

/**
 * 揽件记录详情
 */
public class PickupDetailResponse {
    private boolean status;
    private String statusCode;
    private String message;
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }


    /**
     * 一条揽件记录的详情
     */
    public static class ResultBean implements java.io.Serializable {

        /** "1" when the sender was real-name checked */
        private String checkFlag;

        public String getCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(String checkFlag) {
            this.checkFlag = checkFlag;
        }

        /** sender's id; set when the sender follows the courier (a fan) */
        private String sendId;

        public String getSendId() {
            return sendId;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        /** fourth routing mark */
        private String fourMark;

        public String getFourMark() {
            return fourMark;
        }

        public void setFourMark(String fourMark) {
            this.fourMark = fourMark;
        }

        /** routing marks of the return bill, when the record has one */
        private InternationaleBigPenResponse receiptBigPen;

        public InternationaleBigPenResponse getReceiptBigPen() {
            return receiptBigPen;
        }

        public void setReceiptBigPen(InternationaleBigPenResponse receiptBigPen) {
            this.receiptBigPen = receiptBigPen;
        }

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
            boolean starUnionPartner = "wechatMiniZtoHelper_starunion_f".equals(partnerId) || "baiduMiniZtoHelper_starunion_f".equals(partnerId) || "alipayMiniZtoHelper_starunion_f".equals(partnerId);
            return RuleUtil.isStarUnion(billCode) && (starUnionPartner || "文件".equals(goodName));
        }

        /** 寄收件人信息齐全，可以打印 */
        public boolean ifPrint() {
            return !TextUtils.isEmpty(sendName) && !TextUtils.isEmpty(sendMobile) && !TextUtils.isEmpty(sendProv) && !TextUtils.isEmpty(receiveName) && !TextUtils.isEmpty(receiveMobile) && !TextUtils.isEmpty(receivePro);
        }

        public String getBillCode() {
            return billCode;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public int getStatus() {
            return status;
        }

        public int getPrintType() {
            return printType;
        }

        public String getIsElec() {
            return isElec;
        }

        public String getIsMonthly() {
            return isMonthly;
        }

        public String getIsVerfy() {
            return isVerfy;
        }

        public String getMailType() {
            return mailType;
        }

        public String getGoodName() {
            return goodName;
        }

        public double getWeight() {
            return weight;
        }

        public double getShipment() {
            return shipment;
        }

        public String getMark() {
            return mark;
        }

        public String getBagAddr() {
            return bagAddr;
        }

        public List<ValueAddedInfo> getValueAddedDTOList() {
            return valueAddedDTOList;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendMobile() {
            return sendMobile;
        }

        public String getSenderSafeNumber() {
            return senderSafeNumber;
        }

        public String getSendProv() {
            return sendProv;
        }

        public String getSendProvcode() {
            return sendProvcode;
        }

        public String getSendCity() {
            return sendCity;
        }

        public String getSendCitycode() {
            return sendCitycode;
        }

        public String getSendDist() {
            return sendDist;
        }

        public String getSendDistcode() {
            return sendDistcode;
        }

        public String getSendDistrict() {
            return sendDistrict;
        }

        public String getSendAddr() {
            return sendAddr;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceiveMobile() {
            return receiveMobile;
        }

        public String getReceiverSafeNumber() {
            return receiverSafeNumber;
        }

        public String getReceivePro() {
            return receivePro;
        }

        public String getReceiveProcode() {
            return receiveProcode;
        }

        public String getReceiveCity() {
            return receiveCity;
        }

        public String getReceiveCitycode() {
            return receiveCitycode;
        }

        public String getReceiveDist() {
            return receiveDist;
        }

        public String getReceiveDistcode() {
            return receiveDistcode;
        }

        public String getReceiveDistrict() {
            return receiveDistrict;
        }

        public String getReveiveAddr() {
            return reveiveAddr;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setPrintType(int printType) {
            this.printType = printType;
        }

        public void setIsElec(String isElec) {
            this.isElec = isElec;
        }

        public void setIsMonthly(String isMonthly) {
            this.isMonthly = isMonthly;
        }

        public void setIsVerfy(String isVerfy) {
            this.isVerfy = isVerfy;
        }

        public void setMailType(String mailType) {
            this.mailType = mailType;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setShipment(double shipment) {
            this.shipment = shipment;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setBagAddr(String bagAddr) {
            this.bagAddr = bagAddr;
        }

        public void setValueAddedDTOList(List<ValueAddedInfo> valueAddedDTOList) {
            this.valueAddedDTOList = valueAddedDTOList;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public void setSendMobile(String sendMobile) {
            this.sendMobile = sendMobile;
        }

        public void setSenderSafeNumber(String senderSafeNumber) {
            this.senderSafeNumber = senderSafeNumber;
        }

        public void setSendProv(String sendProv) {
            this.sendProv = sendProv;
        }

        public void setSendProvcode(String sendProvcode) {
            this.sendProvcode = sendProvcode;
        }

        public void setSendCity(String sendCity) {
            this.sendCity = sendCity;
        }

        public void setSendCitycode(String sendCitycode) {
            this.sendCitycode = sendCitycode;
        }

        public void setSendDist(String sendDist) {
            this.sendDist = sendDist;
        }

        public void setSendDistcode(String sendDistcode) {
            this.sendDistcode = sendDistcode;
        }

        public void setSendDistrict(String sendDistrict) {
            this.sendDistrict = sendDistrict;
        }

        public void setSendAddr(String sendAddr) {
            this.sendAddr = sendAddr;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public void setReceiveMobile(String receiveMobile) {
            this.receiveMobile = receiveMobile;
        }

        public void setReceiverSafeNumber(String receiverSafeNumber) {
            this.receiverSafeNumber = receiverSafeNumber;
        }

        public void setReceivePro(String receivePro) {
            this.receivePro = receivePro;
        }

        public void setReceiveProcode(String receiveProcode) {
            this.receiveProcode = receiveProcode;
        }

        public void setReceiveCity(String receiveCity) {
            this.receiveCity = receiveCity;
        }

        public void setReceiveCitycode(String receiveCitycode) {
            this.receiveCitycode = receiveCitycode;
        }

        public void setReceiveDist(String receiveDist) {
            this.receiveDist = receiveDist;
        }

        public void setReceiveDistcode(String receiveDistcode) {
            this.receiveDistcode = receiveDistcode;
        }

        public void setReceiveDistrict(String receiveDistrict) {
            this.receiveDistrict = receiveDistrict;
        }

        public void setReveiveAddr(String reveiveAddr) {
            this.reveiveAddr = reveiveAddr;
        }
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
}
