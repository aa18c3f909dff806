package com.brivitro.ztohand.delivery.sign.allsign;

import com.brivitro.ztohand.data.bean.net.ResponseDataSignTypeInfo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 签收类型列表的一项：签收类型与是否选中
 */
@Getter
@Setter
public class SignTypeItem implements Serializable {
    private ResponseDataSignTypeInfo signTypeInfo;
    private boolean selected;
}
