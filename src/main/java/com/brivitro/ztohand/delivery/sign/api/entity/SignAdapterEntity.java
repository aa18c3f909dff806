package com.brivitro.ztohand.delivery.sign.api.entity;

import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.ztohand.ui.scanner.unrippedsign.bean.SafeOrderInfo;
import java.io.Serializable;

/**
 * 签收列表的一行：单号、要保存的签收记录（HandQianshou）、查到的状态与增值服务；
 * scanner 为扫描列表（深色）中的行
 */
public class SignAdapterEntity implements Serializable {
    /**
     * 签收失败的提示类型
     */
    public static final int SIGN_TYPE_TO_FAILURE = 1;
    private String billcode;
    private String billCodeStatus;
    private HandQianshou handQianshou;
    private ValueAddedEntiviy valueAddedEntiviy;
    private SafeOrderInfo safeOrderInfo;
    private long scanTime;
    private boolean scanner;
    private boolean selected;

    public String getBillcode() {
        return this.billcode;
    }

    public String getBillCodeStatus() {
        return this.billCodeStatus;
    }

    public HandQianshou getHandQianshou() {
        return this.handQianshou;
    }

    public ValueAddedEntiviy getValueAddedEntiviy() {
        return this.valueAddedEntiviy;
    }

    public SafeOrderInfo getSafeOrderInfo() {
        return this.safeOrderInfo;
    }

    public long getScanTime() {
        return this.scanTime;
    }

    public boolean isScanner() {
        return this.scanner;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setBillcode(final String billcode) {
        this.billcode = billcode;
    }

    public void setBillCodeStatus(final String billCodeStatus) {
        this.billCodeStatus = billCodeStatus;
    }

    public void setHandQianshou(final HandQianshou handQianshou) {
        this.handQianshou = handQianshou;
    }

    public void setValueAddedEntiviy(final ValueAddedEntiviy valueAddedEntiviy) {
        this.valueAddedEntiviy = valueAddedEntiviy;
    }

    public void setSafeOrderInfo(final SafeOrderInfo safeOrderInfo) {
        this.safeOrderInfo = safeOrderInfo;
    }

    public void setScanTime(final long scanTime) {
        this.scanTime = scanTime;
    }

    public void setScanner(final boolean scanner) {
        this.scanner = scanner;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
}
