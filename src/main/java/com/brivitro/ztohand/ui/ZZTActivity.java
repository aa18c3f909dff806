package com.brivitro.ztohand.ui;

/**
 * 业务页的基类：base 的 ZZTActivity，另记是否正在定位（AddressPicker 定位当前地址时置位）
 */
public abstract class ZZTActivity extends com.brivitro.base.ui.ZZTActivity {

    /** 正在定位当前地址 */
    public boolean locating;
}
