package com.brivitro.ztohand.delivery.sign.allsign;

import com.brivitro.ztohand.data.bean.net.ResponseDataSignTypeInfo;
import java.io.Serializable;

/**
 * 签收类型列表的一项：签收类型与是否选中
 */
public class SignTypeItem implements Serializable {
    private ResponseDataSignTypeInfo signTypeInfo;
    private boolean selected;

    public ResponseDataSignTypeInfo getSignTypeInfo() {
        return this.signTypeInfo;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSignTypeInfo(final ResponseDataSignTypeInfo signTypeInfo) {
        this.signTypeInfo = signTypeInfo;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
}
