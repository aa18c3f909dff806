package com.brivitro.ztohand.web.bean;

/**
 * 首页、扫码搜索交给搜索页的搜索条件（JSON 经 WebLauncher.EXTRA_DATA 传递）
 */
public class OneTwoPieSearchResult {

    private String billCode;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
