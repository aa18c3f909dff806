package com.brivitro.framework.photo;

/**
 * 可选择的媒体类型
 */
public enum PhotoType {
    PHOTO,
    VIDEO,
    ALL
}
