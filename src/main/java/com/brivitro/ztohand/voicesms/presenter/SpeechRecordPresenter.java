package com.brivitro.ztohand.voicesms.presenter;

import android.os.Bundle;

import com.security.inner.enhance.x;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.ztohand.api.entity.response.SpeechRecordResponse;
import com.brivitro.ztohand.voicesms.contract.RecordContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged record list that holds its loaded records together with the date range and keyword used
 * for loading.
 */
public class SpeechRecordPresenter extends BaseRefreshPresenterImp<RecordContract.RecordView> {

    private List<SpeechRecordResponse.SpeechRecordEntity> records;
    private String startDate;
    private String endDate;
    private String keyword;
    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "55+t5L+h5Y+R6YCB5LitLi4u~6K+35YWI6YCJ5oup6K+t6Z+z6K6w5b2V~6YeN5Y+R5LitLi4u~";

    /**
     * The keyword and records start empty. With a bundle, missing dates default to the empty
     * string. Without a bundle, both dates stay null, so later code sees null rather than "".
     */
    public SpeechRecordPresenter(RecordContract.RecordView view, Bundle bundle) {
        super(view);
        this.keyword = "";
        this.records = new ArrayList();
        if (bundle != null) {
            this.startDate = bundle.getString("startDate", "");
            this.endDate = bundle.getString("endDate", "");
        }
    }

    private boolean isVisible(SpeechRecordResponse.SpeechRecordEntity speechRecordEntity) {
        return x.z(83887189, this, speechRecordEntity);
    }

    private void appendRecords(List<SpeechRecordResponse.SpeechRecordEntity> records) {
        x.v(83887194, this, records);
    }

    public int countRecords(List<SpeechRecordResponse.SpeechRecordEntity> list) {
        return x.i(83887217, this, list);
    }

    public void loadFirstPage() {
        x.v(83887218, this);
    }

    public void setKeyword(String keyword) {
        x.v(83887219, this, keyword);
    }

    public void setDateRange(String startDate, String endDate) {
        x.v(83887220, this, startDate, endDate);
    }

    public void showRecords(boolean b, List<SpeechRecordResponse.SpeechRecordEntity> list) {
        x.v(83887221, this, b, list);
    }

    public int countVisible(List<SpeechRecordResponse.SpeechRecordEntity> list) {
        return x.i(83887222, this, list);
    }

    public void replaceRecords(List<SpeechRecordResponse.SpeechRecordEntity> list) {
        x.v(83887223, this, list);
    }

    @Override
    public void loadMore() {
        x.v(83887224, this);
    }

    @Override
    public void refresh() {
        x.v(83887225, this);
    }
}
