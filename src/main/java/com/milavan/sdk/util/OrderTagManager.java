package com.milavan.sdk.util;

import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.module.DeliveryOrder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reports an order tag (user word, complaint ...) shown in a list once per order: each registered
 * tag keeps the ids of the orders it has already reported, so a rebound row is not counted again.
 */
public class OrderTagManager {
    private static final OrderTagManager INSTANCE = new OrderTagManager();
    private final Map<String, Set<String>> uploadedOrders = new HashMap<>();

    public static OrderTagManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String tag) {
        if (!uploadedOrders.containsKey(tag)) {
            uploadedOrders.put(tag, new HashSet<String>());
        }
    }

    /** An unregistered tag reports nothing. */
    public synchronized void upload(DeliveryOrder order, String tag, String pageName, String controlName) {
        Set<String> orders = uploadedOrders.get(tag);
        if (orders != null && order != null && orders.add(order.getOrderId())) {
            CNStatisticHelper.customHit(pageName, controlName);
        }
    }
}
