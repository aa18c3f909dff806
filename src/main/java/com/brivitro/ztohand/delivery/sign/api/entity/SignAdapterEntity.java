package com.brivitro.ztohand.delivery.sign.api.entity;

import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.ztohand.ui.scanner.unrippedsign.bean.SafeOrderInfo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 签收列表的一行：单号、要保存的签收记录（HandQianshou）、查到的状态与增值服务；
 * scanner 为扫描列表（深色）中的行
 */
@Getter
@Setter
public class SignAdapterEntity implements Serializable {

    /** 签收失败的提示类型 */
    public static final int SIGN_TYPE_TO_FAILURE = 1;

    private String billcode;
    private String billCodeStatus;
    private HandQianshou handQianshou;
    private ValueAddedEntiviy valueAddedEntiviy;
    private SafeOrderInfo safeOrderInfo;
    private long scanTime;
    private boolean scanner;
    private boolean selected;
}
