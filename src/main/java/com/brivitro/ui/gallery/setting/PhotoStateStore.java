package com.brivitro.ui.gallery.setting;

/**
 * 大图浏览的状态（当前看的是第几张），页面重建时保存和恢复
 */
public interface PhotoStateStore {
    int getPosition();

    void setPosition(int position);
}
