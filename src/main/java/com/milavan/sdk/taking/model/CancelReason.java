package com.milavan.sdk.taking.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import java.util.List;

/**
 * The answer of milavan.yima.order.validatecancel: whether the courier may cancel the order, and
 * the reasons to choose from (one goes back with CancelOrderParam).
 */
public class CancelReason implements ApiModel {
    @JSONField(name = "can_cancel")
    public boolean canCancel;
    @JSONField(name = "cancel_reasons")
    public List<String> reasons;
}
