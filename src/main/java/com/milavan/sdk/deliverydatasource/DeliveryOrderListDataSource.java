package com.milavan.sdk.deliverydatasource;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.common.base.adapter.VolleyLoader;
import com.milavan.sdk.common.module.ResultList;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.module.OrderLabel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The courier's delivery orders (milavan.yima.dispatch.list.get): the orders still to deliver come
 * first, then the delivered ones. Keeps the whole list (for the local filter) and its counters:
 * orders to deliver, with services, delivered, and the labelled ones of each kind.
 */
public class DeliveryOrderListDataSource extends VolleyLoader<DeliveryOrder[]> {
    private static final String TAG = DeliveryOrderListDataSource.class.getSimpleName();
    public static final String METHOD = "milavan.yima.dispatch.list.get";

    public ResultList<DeliveryOrder> mEntireOrders;
    public int mOrdersToDispatchSize;
    public int mCompletedOrdersSize;
    public int mServiceOrderSize;
    public int undoLabelNum;
    public int completeLabelNum;
    public List<DeliveryOrder> toDeliveryOrderList = new ArrayList<>();
    public List<DeliveryOrder> completeOrderList = new ArrayList<>();

    @Override
    public Map<String, String> makeRequestParams() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", METHOD);
        return params;
    }

    @Override
    protected DeliveryOrder[] transformResponse(JSONObject response) throws Exception {
        DeliveryOrder[] rows = new ResultList<>(response.toString(), null, DeliveryOrder.class).getListData();
        toDeliveryOrderList = new ArrayList<>();
        completeOrderList = new ArrayList<>();
        mServiceOrderSize = 0;
        undoLabelNum = 0;
        completeLabelNum = 0;
        if (rows != null) {
            for (DeliveryOrder order : rows) {
                if (order == null) {
                    continue;
                }
                if (order.getStatus() == DeliveryOrder.STATUS_TO_DELIVER) {
                    toDeliveryOrderList.add(order);
                    if (order.getServiceDetail() != null) {
                        mServiceOrderSize++;
                    }
                    if (isLabelled(order)) {
                        undoLabelNum++;
                    }
                } else {
                    completeOrderList.add(order);
                    if (isLabelled(order)) {
                        completeLabelNum++;
                    }
                }
            }
        }
        mOrdersToDispatchSize = toDeliveryOrderList.size();
        mCompletedOrdersSize = completeOrderList.size();
        List<DeliveryOrder> all = new ArrayList<>(toDeliveryOrderList);
        all.addAll(completeOrderList);
        DeliveryOrder[] sorted = all.toArray(new DeliveryOrder[all.size()]);
        mEntireOrders = new ResultList<>();
        mEntireOrders.setListData(sorted);
        mEntireOrders.setIsEnd(true);
        return sorted;
    }

    /** An expiry label, a label type or a receiver label, as the list counts labelled orders. */
    static boolean isLabelled(DeliveryOrder order) {
        String type = null;
        if (order.getOrderLabel() != null) {
            try {
                type = JSON.parseObject(order.getOrderLabel(), OrderLabel.class).getType();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        boolean receiverLabel = order.receiverLabelList != null && order.receiverLabelList.labels != null
                && order.receiverLabelList.labels.size() > 0 && !TextUtils.isEmpty(order.receiverLabelList.labels.get(0));
        return !TextUtils.isEmpty(order.getExpireLabel()) || !TextUtils.isEmpty(type) || receiverLabel;
    }
}
