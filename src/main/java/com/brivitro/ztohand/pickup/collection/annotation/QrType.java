package com.brivitro.ztohand.pickup.collection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 二维码类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QrType {
    /**
     * 扫描发件码
     */
    int TYPE_CODE_SEND = 0;

    /**
     * 听监码
     */
    int TYPE_ANYIDI = 1;

    /**
     * 除发件码和听监码以外条模式
     */
    int TYPE_SEND_CODE = 2;

    /**
     * 纸质二维码,id拼三段码
     */
    int TYPE_TUXI = 7;

    /**
     * 纸质二维码
     */
    int TYPE_PAPER = 4;

    /**
     * 拍照模式
     */
    int TYPE_UNDEFINITION = 3;

    /**
     * 扫描微信发件码
     */
    int TYPE_WECHAT_SEND_CODE = 6;

    /**
     * 条码格式不支持
     */
    int TYPE_NOT_SUPPORT = -1;

    /**
     * 二小时达
     */
    int TYPE_TWO_HOUR = 5;
}
