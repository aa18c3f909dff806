package com.brivitro.ztohand.delivery.task.mapview.signpreview;

/**
 * 地图页（H5）上选中要签收的一票：WebLauncher.EXTRA_DATA 里的 JSON 数组的一项
 */
public class MapSignBean {
    private String billCode;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
