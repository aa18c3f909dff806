/*
 * Holds a single int constant, STATE_DEFAULT, whose value is 1.
 */
package com.brivitro.image.library.core.annotation;

/**
 * 图片显示状态
 */
public interface ImageState {
    int STATE_DEFAULT = 1;

}
