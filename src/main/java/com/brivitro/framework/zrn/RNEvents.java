package com.brivitro.framework.zrn;

/**
 * 原生发给 RN 页面的事件名
 */
public enum RNEvents {
    /**
     * 打开的页面关闭后回到本页面
     */
    page_back
}
