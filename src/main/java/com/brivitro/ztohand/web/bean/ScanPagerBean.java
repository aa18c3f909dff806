package com.brivitro.ztohand.web.bean;

/**
 * H5 扫码参数：回调函数名、请求类型（0 运单，其余洗衣袋）与带回的运单信息
 */
public class ScanPagerBean {

    private String callBack;
    private int requestCode;
    private String billInfo;

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(String billInfo) {
        this.billInfo = billInfo;
    }
}
