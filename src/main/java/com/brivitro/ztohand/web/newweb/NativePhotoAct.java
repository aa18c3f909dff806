package com.brivitro.ztohand.web.newweb;

/**
 * H5 拍照的用途（setTakePictureType）
 */
public class NativePhotoAct {
    /** 扫码面单照片 */
    public static final String SCAN_CODE_BILL_PIC_RESULT = "scan_code_bill_pic";
    /** 名片照片 */
    public static final String NAME_CARD_PIC_SSL = "name_card_pic";
}
