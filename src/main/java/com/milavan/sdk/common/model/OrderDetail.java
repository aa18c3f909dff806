package com.milavan.sdk.common.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import java.util.List;

/**
 * A pickup order with its punishment history, as the order detail calls answer it.
 */
public class OrderDetail implements ApiModel {
    @JSONField(name = "order")
    public Order order;
    @JSONField(name = "punish")
    public PunishListWrapper punish;

    /** The punishments an order has drawn. */
    public static class PunishListWrapper {
        @JSONField(name = "punish_list")
        public List<PunishHistory> punishList;

        /** One punishment: why, when and how many points. */
        public static class PunishHistory {
            @JSONField(name = "punish_desc")
            public String punishDesc;
            @JSONField(name = "punish_time")
            public String punishTime;
            @JSONField(name = "punish_score")
            public String punishScore;
        }
    }
}
