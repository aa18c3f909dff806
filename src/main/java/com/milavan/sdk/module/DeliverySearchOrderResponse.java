package com.milavan.sdk.module;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import java.util.List;

/**
 * The history orders matching a search keyword.
 */
public class DeliverySearchOrderResponse implements ApiModel {
    @JSONField(name = "order_list")
    public List<DeliveryOrder> orderList;
}
