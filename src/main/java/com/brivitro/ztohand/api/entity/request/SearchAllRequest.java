package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * INDEX_SEARCH：按单号或文字（姓名、手机号）搜索
 */
@Getter
@Setter
public class SearchAllRequest {
    private String searchText;
    /** 1 首次搜索，翻页时为页码 */
    private int pageNo;
}
