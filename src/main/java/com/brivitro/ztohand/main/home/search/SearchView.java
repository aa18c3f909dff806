package com.brivitro.ztohand.main.home.search;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.LuDanListItem;
import com.brivitro.ztohand.api.entity.response.Operation;
import com.brivitro.ztohand.api.entity.response.SearchItem;

import java.util.List;

/**
 * 首页搜索页
 */
public interface SearchView extends IBaseView {

    void onSearchSubmit();

    void search(String searchText, int page);

    /**
     * 单号的物流状态行
     */
    void showStatus(boolean show, String billCode, String trackStatus);

    /**
     * 揽件记录（分页）
     */
    void showOrderRecords(String scanCode, int totalCount, int nowPageCount, List<LuDanListItem> luDanList);

    /**
     * 什么也没搜到：列出可对这段文字做的操作
     */
    void showEmptyResult(String searchText, Operation... operArr);

    /**
     * 派件（收件人、寄件人）卡片；searchText 处传物流状态
     */
    void showDeliveryResult(SearchItem searchResult, String searchText);

    void hideResults();

    void showDefaultSearch();

    boolean isActivityFinishing();
}
