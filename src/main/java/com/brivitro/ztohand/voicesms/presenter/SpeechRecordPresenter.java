/*
 * Pages through speech records for a date range and filters them locally by keyword. records keeps
 * every loaded record: in showRecords the first page replaces it and later pages are appended, and
 * SpeechRecordPresenter$1 calls showRecords only for the newest request. The keyword is applied on
 * the client, so setKeyword filters what is already loaded without a request. setDateRange starts
 * a new query from the first page.
 */
package com.brivitro.ztohand.voicesms.presenter;

import android.os.Bundle;

import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.ztohand.api.entity.response.SpeechRecordResponse;
import com.brivitro.ztohand.voicesms.contract.RecordContract;

import java.util.ArrayList;
import java.util.List;

public class SpeechRecordPresenter extends BaseRefreshPresenterImp<RecordContract.RecordView> {

    /**
     * All records loaded since the last first page, unfiltered; filtering reads from here.
     */
    private List<SpeechRecordResponse.SpeechRecordEntity> records;
    private String startDate;
    private String endDate;
    private String keyword;
    // Number of the last page request sent; only its reply is shown
    int lastRequest;
    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "55+t5L+h5Y+R6YCB5LitLi4u~6K+35YWI6YCJ5oup6K+t6Z+z6K6w5b2V~6YeN5Y+R5LitLi4u~";

    public SpeechRecordPresenter(RecordContract.RecordView view, Bundle bundle) {
        super(view);
        this.keyword = "";
        this.records = new ArrayList();
        // Without a bundle both dates stay null; with one, a missing key defaults to "".
        if (bundle != null) {
            this.startDate = bundle.getString("startDate", "");
            this.endDate = bundle.getString("endDate", "");
        }
    }

    private boolean isVisible(SpeechRecordResponse.SpeechRecordEntity speechRecordEntity) {
        // A null phone or bill code counts as "", and an empty keyword lets every record through.
        // Example: keyword "138" matches mobile "13800001111".
        String mobile = speechRecordEntity.getMobile() == null ? "" : speechRecordEntity.getMobile();
        String billCode = speechRecordEntity.getBillCode() == null ? "" : speechRecordEntity.getBillCode();
        return keyword.isEmpty() || mobile.contains(keyword) || billCode.contains(keyword);
    }

    private void appendRecords(List<SpeechRecordResponse.SpeechRecordEntity> records) {
        this.records.addAll(records);
    }

    public int countRecords(List<SpeechRecordResponse.SpeechRecordEntity> list) {
        return list == null ? 0 : list.size();
    }

    public void loadFirstPage() {
        mView.showWaiting();
        refresh();
    }

    public void setKeyword(String keyword) {
        // The keyword is trimmed, so a keyword of only spaces shows all records.
        this.keyword = keyword == null ? "" : keyword.trim();
        List<SpeechRecordResponse.SpeechRecordEntity> shown = new ArrayList<>();
        for (SpeechRecordResponse.SpeechRecordEntity record : records) {
            if (isVisible(record)) {
                shown.add(record);
            }
        }
        // The whole loaded set is filtered and shown as refresh data, replacing what the list
        // held.
        mView.showRefreshData(shown);
        if (shown.isEmpty()) {
            mView.showEmptyView();
        }
    }

    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        refresh();
    }

    public void showRecords(boolean b, List<SpeechRecordResponse.SpeechRecordEntity> list) {
        // true means the reply was for the first page.
        if (b) {
            replaceRecords(list);
        } else {
            appendRecords(list);
        }
        List<SpeechRecordResponse.SpeechRecordEntity> shown = new ArrayList<>();
        // Only the new page is filtered, because on load more the view appends it to what it
        // already shows.
        for (SpeechRecordResponse.SpeechRecordEntity record : list) {
            if (isVisible(record)) {
                shown.add(record);
            }
        }
        if (b) {
            mView.showRefreshData(shown);
        } else {
            mView.showLoadMoreData(shown);
        }
        // On the first page records equals the new list, so this shows the empty view when nothing
        // in the page matches.
        if (b && countVisible(records) == 0) {
            mView.showEmptyView();
        }
        // Paging ends on the raw count: with a page size of 20, a page of 20 records with 3
        // matches gives false, so loading goes on.
        mView.loadComplete(countRecords(list) < getPageSize());
        // Advances the index so the next loadMore asks for the page after this one.
        nextPage();
    }

    public int countVisible(List<SpeechRecordResponse.SpeechRecordEntity> list) {
        int count = 0;
        for (SpeechRecordResponse.SpeechRecordEntity record : list) {
            if (isVisible(record)) {
                count++;
            }
        }
        return count;
    }

    public void replaceRecords(List<SpeechRecordResponse.SpeechRecordEntity> list) {
        records.clear();
        records.addAll(list);
    }

    @Override
    public void loadMore() {
        // Uses the page index that showRecords advanced after the previous reply.
        ApiManager.getInstance().querySpeechRecords(startDate, endDate, getPageIndex(), getPageSize(), new SpeechRecordPresenter$1(this));
    }

    // Lets the request callbacks reach the view from outside this class
    RecordContract.RecordView getView() {
        return mView;
    }

    @Override
    public void refresh() {
        // Rewinding makes the reply count as the first page, so it replaces records.
        resetPageIndex();
        ApiManager.getInstance().querySpeechRecords(startDate, endDate, getPageIndex(), getPageSize(), new SpeechRecordPresenter$1(this));
    }
}
