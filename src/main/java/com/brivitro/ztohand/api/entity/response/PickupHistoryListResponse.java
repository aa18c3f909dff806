package com.brivitro.ztohand.api.entity.response;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 揽件记录的一页
 */
@Getter
@Setter
public class PickupHistoryListResponse {

    private int total;
    private List<PickupHistoryItem> items;

    /** 同 items */
    public List<PickupHistoryItem> getList() {
        return items;
    }
}
