package com.brivitro.ztohand.api.entity.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * INDEX_SEARCH 的结果：单号的物流状态、派件信息、录单记录（分页）
 */
@Getter
@Setter
public class SearchAllResponse {
    private String billCode;
    private String trackStatus;
    private SearchItem delivery;
    private int totalCount;
    private List<LuDanListItem> records;
}
