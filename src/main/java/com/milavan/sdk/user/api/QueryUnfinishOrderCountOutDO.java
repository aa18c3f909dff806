package com.milavan.sdk.user.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

/**
 * The number of unfinished pickup orders.
 */
public class QueryUnfinishOrderCountOutDO implements ApiModel {
    @JSONField(name = "count")
    public int count;
}
