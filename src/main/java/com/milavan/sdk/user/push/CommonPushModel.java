package com.milavan.sdk.user.push;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A task message push: its order, title and text.
 */
public class CommonPushModel {
    @JSONField(name = "order_id")
    public String orderId;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "message_detail")
    public String messageDetail;
}
