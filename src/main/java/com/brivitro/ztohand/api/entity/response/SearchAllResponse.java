package com.brivitro.ztohand.api.entity.response;

import java.util.List;

/**
 * INDEX_SEARCH 的结果：单号的物流状态、派件信息、录单记录（分页）
 */
public class SearchAllResponse {
    private String billCode;
    private String trackStatus;
    private SearchItem delivery;
    private int totalCount;
    private List<LuDanListItem> records;

    public String getBillCode() {
        return billCode;
    }

    public String getTrackStatus() {
        return trackStatus;
    }

    public SearchItem getDelivery() {
        return delivery;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<LuDanListItem> getRecords() {
        return records;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setTrackStatus(String trackStatus) {
        this.trackStatus = trackStatus;
    }

    public void setDelivery(SearchItem delivery) {
        this.delivery = delivery;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setRecords(List<LuDanListItem> records) {
        this.records = records;
    }
}
