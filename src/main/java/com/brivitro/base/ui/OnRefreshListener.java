package com.brivitro.base.ui;

/**
 * 页面（或其中的 Fragment）重新加载显示的数据
 */
public interface OnRefreshListener {
    void onRefreshView();
}
