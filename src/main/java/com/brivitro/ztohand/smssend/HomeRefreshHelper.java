package com.brivitro.ztohand.smssend;

/**
 * 短信首页的数据刷新（页面回到前台或下拉时）
 */
public interface HomeRefreshHelper {
    void refresh();
}
