package com.brivitro.ztohand.main.home.bean;

/**
 * 常用功能排序列表的一行：一个功能，或一条分割线（title 为分割线上的文字）
 */
public class HomeFunSortListBean {
    private final boolean divider;
    private final String title;
    private final HomeItemBean item;

    public HomeFunSortListBean(HomeItemBean item) {
        this.divider = false;
        this.title = item.getModuleName();
        this.item = item;
    }

    public HomeFunSortListBean(boolean divider, String title) {
        this.divider = divider;
        this.title = title;
        this.item = null;
    }

    public boolean isDivider() {
        return divider;
    }

    public String getTitle() {
        return title;
    }

    public HomeItemBean getItem() {
        return item;
    }
}
