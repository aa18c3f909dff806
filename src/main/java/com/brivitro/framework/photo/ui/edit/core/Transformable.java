/*
 * Defines the contract editing code uses to read and change an image view's position, scale,
 * rotation, pivot and alpha. Getters and setters come in pairs, with separate scale axes alongside
 * the single scale value, plus read-only pivot and size.
 */
package com.brivitro.framework.photo.ui.edit.core;

/**
 * 图片可变性定义接口
 */

public interface Transformable {
    /**
     * 获取图片当前X轴所在位置
     */
    float getX();
    /**
     * 设置图片在X轴当前的位置
     */
    void setX(float mX);
    /**
     * 获取图片当前Y轴所在位置
     */
    float getY();
    /**
     * 设置图片在Y轴当前的位置
     */
    void setY(float mY);
    /**
     * 获取图片当前缩放值
     */
    float getScale();
    /**
     * 设置图片当前缩放值
     */
    void setScale(float mScale);
    /**
     * 获取图片当前旋转角度
     */
    float getRotation();
    /**
     * 设置图片当前旋转角度
     */
    void setRotation(float pRotation);
    /**
     * 设置图片当前X轴缩放值
     */
    void setScaleX(float pX);
    /**
     * 设置图片当前Y轴缩放值
     */
    void setScaleY(float pY);
    float getPivotX();
    float getPivotY();
    float getScaleX();
    float getScaleY();
    void setAlpha(float pAlpha);
    int getWidth();
    int getHeight();
}
