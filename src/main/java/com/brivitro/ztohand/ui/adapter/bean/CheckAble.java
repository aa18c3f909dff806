/*
 * Lets an item report and change its checked state.
 */
package com.brivitro.ztohand.ui.adapter.bean;

/**
 * 描述: 可以被checkbox选中
 */
public interface CheckAble {
    boolean isChecked();
    
    void setChecked(boolean checked);
}
