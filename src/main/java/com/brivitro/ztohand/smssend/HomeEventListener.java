package com.brivitro.ztohand.smssend;

/**
 * 短信首页：刷新结束，头部的发送统计（成功、失败、今日）
 */
public interface HomeEventListener {
    void hideRefreshing();

    void updateHeaderInfo(String success, String fail, String today);
}
