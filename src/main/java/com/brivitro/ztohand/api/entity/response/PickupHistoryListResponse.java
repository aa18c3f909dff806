package com.brivitro.ztohand.api.entity.response;

import java.util.List;

/**
 * 揽件记录的一页
 */
public class PickupHistoryListResponse {
    private int total;
    private List<PickupHistoryItem> items;

    /**
     * 同 items
     */
    public List<PickupHistoryItem> getList() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public List<PickupHistoryItem> getItems() {
        return items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setItems(List<PickupHistoryItem> items) {
        this.items = items;
    }
}
