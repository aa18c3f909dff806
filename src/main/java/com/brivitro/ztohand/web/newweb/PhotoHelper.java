package com.brivitro.ztohand.web.newweb;

/**
 * H5 最近一次设定的拍照用途（{@link NativePhotoAct} 的取值）
 */
public class PhotoHelper {
    public static String PHOTO_FROM_H5 = "";
}
