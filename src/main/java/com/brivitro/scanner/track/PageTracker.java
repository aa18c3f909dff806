package com.brivitro.scanner.track;

import com.brivitro.base.utils.UMLogEvent;

/**
 * 扫描页的页面统计：进入某个扫描页记一次
 */
public class PageTracker {

    public void trackPage(String pageName) {
        UMLogEvent.onEvent("scan_page_" + pageName);
    }
}
