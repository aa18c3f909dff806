package com.brivitro.ztohand.api.entity.request;

/**
 * INDEX_SEARCH：按单号或文字（姓名、手机号）搜索
 */
public class SearchAllRequest {
    private String searchText;
    /**
     * 1 首次搜索，翻页时为页码
     */
    private int pageNo;

    public String getSearchText() {
        return searchText;
    }

    /**
     * 1 首次搜索，翻页时为页码
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * 1 首次搜索，翻页时为页码
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
