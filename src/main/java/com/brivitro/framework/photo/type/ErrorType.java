package com.brivitro.framework.photo.type;

/**
 * 选择图片、视频时的问题
 */
public enum ErrorType {
    /** 选择的数量超过上限（多出的不被选中） */
    MAX_COUNT,
    /** 视频无法读取播放 */
    VIDEO_PLAY,
    /** 选中的文件无法读取 */
    LOAD_FAILED
}
