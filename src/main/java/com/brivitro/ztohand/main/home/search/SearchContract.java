package com.brivitro.ztohand.main.home.search;

/**
 * 首页搜索的契约：扫描结果回调与搜索的 Presenter
 */
public interface SearchContract {

    /**
     * PDA 扫描到单号
     */
    interface ScanCallback {
        void onScanResult(String result);
    }

    interface Presenter {
        /**
         * 搜索文字（单号、姓名或手机号）的第 page 页（首次为 1）
         */
        void search(String searchText, int page);

        /**
         * 最近一次搜到的单号（物流状态那一行用）；没有时为空
         */
        String getBillCode();
    }
}
