package com.brivitro.ztohand.web.bean;

/**
 * H5 交来打印的名片：份数、名片内容与二维码（needAnalysisQRCode 时二维码内容是图片地址，先下载解析）
 */
public class PrintMyCardData {

    private int printCount;
    private String title;
    private String name;
    private String mobile;
    private String address;
    private String qrCodeContent;
    private String qrCodeTitle;
    private String advertisement;
    private boolean needAnalysisQRCode;

    public int getPrintCount() {
        return printCount;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public String getQrCodeTitle() {
        return qrCodeTitle;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public boolean isNeedAnalysisQRCode() {
        return needAnalysisQRCode;
    }
}
