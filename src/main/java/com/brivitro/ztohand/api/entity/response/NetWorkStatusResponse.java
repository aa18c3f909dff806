package com.brivitro.ztohand.api.entity.response;

/**
 * 网点收款账户状态：银行卡信息、网点地区、统一状态、是否已拍照
 */
public class NetWorkStatusResponse {
    private String bankCard;
    private String bankName;
    private String branchName;
    private String bankCellphone;
    private String holder;
    private String bankArea;
    private String bankAreaName;
    private String area;
    private String areaName;
    private String streetAddress;
    private String cardURL;
    private String unifiedStatus;
    private boolean ifPhoto;

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBankCellphone() {
        return bankCellphone;
    }

    public String getHolder() {
        return holder;
    }

    public String getBankArea() {
        return bankArea;
    }

    public String getBankAreaName() {
        return bankAreaName;
    }

    public String getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getCardURL() {
        return cardURL;
    }

    public String getUnifiedStatus() {
        return unifiedStatus;
    }

    public boolean isIfPhoto() {
        return ifPhoto;
    }
}
