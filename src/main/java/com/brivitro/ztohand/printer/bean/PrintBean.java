package com.brivitro.ztohand.printer.bean;

import android.graphics.Bitmap;

import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 面单打印内容：寄收件人、大头笔、四段码、费用、增值服务，以及名片打印
 */
public class PrintBean implements Serializable {

    private String barcode;
    private String orderCode;
    private String empCode;
    private String takeInEmpCode;
    private String partnerId;
    private String merchantName;
    private String sendName;
    private String sendPhone;
    private String sendAddress;
    private String send_province;
    private String send_city;
    private String send_district;
    private String send_address;
    private String receiveName;
    private String receivePhone;
    private String receiveAddress;
    private String receive_province;
    private String receive_city;
    private String receive_district;
    private String receive_address;
    private String internationalreceiveAddress;
    private String goodsName = "文件";
    private String weight;
    private String fee;
    private String arrivePayMoney;
    private String payType;
    private String bigPen;
    private String fourMark;
    private String sendStation;
    private String receiptBigPen;
    private String receiptFourMark;
    private String receiptSendStation;
    private String receiptOrder;
    private String remark;
    private String recordingTime;
    private double claimingValue;
    private String supportValueAmount;
    private int printOnePageType;
    private int receiptType;
    private boolean backOrder;
    private boolean marks;
    private boolean privacyOrder;
    private boolean realName;
    private boolean receipt;
    private boolean petroChina;
    private boolean starLinkFile;
    private boolean starlinkOneCity;
    private boolean dangRiDa;
    private boolean YXS;
    private boolean respectedEnjoy;
    private List<ValueAddedInfo> valueAddedInfoList = new ArrayList<>();
    private List<ValueAddedPrintInfo> valueAddedPrintList = new ArrayList<>();
    private MyCardPrintBean myCardPrintBean;

    /**
     * 增值服务：保存原始列表，生成打印行，并取出到付、代收、保价金额和回单、隐私等标记
     *
     * @param receiptBigPen 回单的大头笔信息，没有回单时为 null
     */
    public void setVasList(List<ValueAddedInfo> vasList, InternationaleBigPenResponse receiptBigPen) {
        valueAddedInfoList = vasList == null ? new ArrayList<ValueAddedInfo>() : new ArrayList<>(vasList);
        valueAddedPrintList = new ArrayList<>();
        for (ValueAddedInfo info : valueAddedInfoList) {
            if (info == null) {
                continue;
            }
            String name = ValueAddedUtil.getVasName(info.getType());
            String detail = info.getDetail();
            switch (info.getType()) {
                case 1:
                    arrivePayMoney = detail;
                    break;
                case 2:
                    claimingValue = StringUtil.str2Double(detail, 0.0);
                    break;
                case 5:
                    YXS = true;
                    break;
                case 6:
                    respectedEnjoy = true;
                    break;
                case 10:
                    receipt = true;
                    break;
                case 16:
                    privacyOrder = true;
                    break;
                case 18:
                    supportValueAmount = detail;
                    break;
                case 22:
                    dangRiDa = true;
                    break;
                case 67:
                    starLinkFile = true;
                    break;
                default:
                    break;
            }
            if (name.length() == 0) {
                continue;
            }
            ValueAddedPrintInfo printInfo = new ValueAddedPrintInfo();
            printInfo.setType(info.getType());
            printInfo.setName(name);
            printInfo.setPrintText(detail == null || detail.length() == 0 ? name : name + ":" + detail);
            valueAddedPrintList.add(printInfo);
        }
        if (receipt && receiptBigPen != null) {
            this.receiptBigPen = receiptBigPen.getMark();
            receiptFourMark = receiptBigPen.getFourMark();
            receiptSendStation = receiptBigPen.getBagAddr();
        }
    }

    public List<ValueAddedInfo> getValueAddedInfoList() {
        return valueAddedInfoList;
    }

    public List<ValueAddedPrintInfo> getValueAddedPrintList() {
        return valueAddedPrintList;
    }

    public void addPrintValueAdded(ValueAddedPrintInfo info) {
        valueAddedPrintList.add(info);
    }

    public MyCardPrintBean getMyCardPrintBean() {
        return myCardPrintBean;
    }

    public void setMyCardPrintBean(MyCardPrintBean myCardPrintBean) {
        this.myCardPrintBean = myCardPrintBean;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getTakeInEmpCode() {
        return takeInEmpCode;
    }

    public void setTakeInEmpCode(String takeInEmpCode) {
        this.takeInEmpCode = takeInEmpCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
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

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSend_province() {
        return send_province;
    }

    public void setSend_province(String send_province) {
        this.send_province = send_province;
    }

    public String getSend_city() {
        return send_city;
    }

    public void setSend_city(String send_city) {
        this.send_city = send_city;
    }

    public String getSend_district() {
        return send_district;
    }

    public void setSend_district(String send_district) {
        this.send_district = send_district;
    }

    public String getSend_address() {
        return send_address;
    }

    public void setSend_address(String send_address) {
        this.send_address = send_address;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceive_province() {
        return receive_province;
    }

    public void setReceive_province(String receive_province) {
        this.receive_province = receive_province;
    }

    public String getReceive_city() {
        return receive_city;
    }

    public void setReceive_city(String receive_city) {
        this.receive_city = receive_city;
    }

    public String getReceive_district() {
        return receive_district;
    }

    public void setReceive_district(String receive_district) {
        this.receive_district = receive_district;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public String getInternationalreceiveAddress() {
        return internationalreceiveAddress;
    }

    public void setInternationalreceiveAddress(String internationalreceiveAddress) {
        this.internationalreceiveAddress = internationalreceiveAddress;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getArrivePayMoney() {
        return arrivePayMoney;
    }

    public void setArrivePayMoney(String arrivePayMoney) {
        this.arrivePayMoney = arrivePayMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBigPen() {
        return bigPen;
    }

    public void setBigPen(String bigPen) {
        this.bigPen = bigPen;
    }

    public String getFourMark() {
        return fourMark;
    }

    public void setFourMark(String fourMark) {
        this.fourMark = fourMark;
    }

    public String getSendStation() {
        return sendStation;
    }

    public void setSendStation(String sendStation) {
        this.sendStation = sendStation;
    }

    public String getReceiptBigPen() {
        return receiptBigPen;
    }

    public void setReceiptBigPen(String receiptBigPen) {
        this.receiptBigPen = receiptBigPen;
    }

    public String getReceiptFourMark() {
        return receiptFourMark;
    }

    public void setReceiptFourMark(String receiptFourMark) {
        this.receiptFourMark = receiptFourMark;
    }

    public String getReceiptSendStation() {
        return receiptSendStation;
    }

    public void setReceiptSendStation(String receiptSendStation) {
        this.receiptSendStation = receiptSendStation;
    }

    public String getReceiptOrder() {
        return receiptOrder;
    }

    public void setReceiptOrder(String receiptOrder) {
        this.receiptOrder = receiptOrder;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecordingTime() {
        return recordingTime;
    }

    public void setRecordingTime(String recordingTime) {
        this.recordingTime = recordingTime;
    }

    public double getClaimingValue() {
        return claimingValue;
    }

    public void setClaimingValue(double claimingValue) {
        this.claimingValue = claimingValue;
    }

    public String getSupportValueAmount() {
        return supportValueAmount;
    }

    public void setSupportValueAmount(String supportValueAmount) {
        this.supportValueAmount = supportValueAmount;
    }

    public int getPrintOnePageType() {
        return printOnePageType;
    }

    public void setPrintOnePageType(int printOnePageType) {
        this.printOnePageType = printOnePageType;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public boolean isBackOrder() {
        return backOrder;
    }

    public void setBackOrder(boolean backOrder) {
        this.backOrder = backOrder;
    }

    public boolean isMarks() {
        return marks;
    }

    public void setMarks(boolean marks) {
        this.marks = marks;
    }

    public boolean isPrivacyOrder() {
        return privacyOrder;
    }

    public void setPrivacyOrder(boolean privacyOrder) {
        this.privacyOrder = privacyOrder;
    }

    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public boolean isReceipt() {
        return receipt;
    }

    public void setReceipt(boolean receipt) {
        this.receipt = receipt;
    }

    public boolean isPetroChina() {
        return petroChina;
    }

    public void setPetroChina(boolean petroChina) {
        this.petroChina = petroChina;
    }

    public boolean isStarLinkFile() {
        return starLinkFile;
    }

    public void setStarLinkFile(boolean starLinkFile) {
        this.starLinkFile = starLinkFile;
    }

    public boolean isStarlinkOneCity() {
        return starlinkOneCity;
    }

    public void setStarlinkOneCity(boolean starlinkOneCity) {
        this.starlinkOneCity = starlinkOneCity;
    }

    public boolean isDangRiDa() {
        return dangRiDa;
    }

    public void setDangRiDa(boolean dangRiDa) {
        this.dangRiDa = dangRiDa;
    }

    public boolean isYXS() {
        return YXS;
    }

    public void setYXS(boolean YXS) {
        this.YXS = YXS;
    }

    public boolean isRespectedEnjoy() {
        return respectedEnjoy;
    }

    public void setRespectedEnjoy(boolean respectedEnjoy) {
        this.respectedEnjoy = respectedEnjoy;
    }

    /**
     * 一行增值服务打印内容，打印时按模板排定位置
     */
    public static class ValueAddedPrintInfo implements Serializable {
        private int type;
        private String name;
        private String printText;
        private transient Bitmap printBitmap;
        private float width;
        private float height;
        private float x;
        private float y;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * 尊享、保价、当日达、送货到店（6、18、22、23）打印为图标，其余打印文字
         */
        public boolean isBitmapValued() {
            return type == 6 || type == 18 || type == 22 || type == 23;
        }

        public String getPrintText() {
            return printText;
        }

        public void setPrintText(String printText) {
            this.printText = printText;
        }

        public Bitmap getPrintBitmap() {
            return printBitmap;
        }

        public void setPrintBitmap(Bitmap printBitmap) {
            this.printBitmap = printBitmap;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    /**
     * 名片打印内容
     */
    public static class MyCardPrintBean implements Serializable {
        private String title;
        private String name;
        private String mobile;
        private String address;
        private String qrCodeContent;
        private String qrCodeTitle;
        private String advertisement;
        private transient Bitmap qrCode;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getQrCodeContent() {
            return qrCodeContent;
        }

        public void setQrCodeContent(String qrCodeContent) {
            this.qrCodeContent = qrCodeContent;
        }

        public String getQrCodeTitle() {
            return qrCodeTitle;
        }

        public void setQrCodeTitle(String qrCodeTitle) {
            this.qrCodeTitle = qrCodeTitle;
        }

        public String getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(String advertisement) {
            this.advertisement = advertisement;
        }

        public Bitmap getQrCode() {
            return qrCode;
        }

        public void setQrCode(Bitmap qrCode) {
            this.qrCode = qrCode;
        }
    }
}
