package com.milavan.sdk.deliveryorderlist;

import android.app.Activity;

import com.milavan.sdk.common.module.ResultList;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.module.DeliverySearchOrderResponse;

import java.util.ArrayList;
import java.util.List;

import workflow.IObserver;
import workflow.WorkflowConfig;
import workflow.WorkflowException;

/**
 * Searches the courier's history orders by keyword and shows them after the local matches (an
 * order found both ways is shown once). Without an answer only the local matches are shown.
 */
public class DeliverySearchOrderPresenter {
    private static final String TAG = DeliverySearchOrderPresenter.class.getSimpleName();
    private final Activity mContext;
    private final String keyword;
    private final List<DeliveryOrder> localOrders;
    private final IUpdateSearchHistoryAdapter adapter;

    public DeliverySearchOrderPresenter(Activity context, String keyword, List<DeliveryOrder> localOrders, IUpdateSearchHistoryAdapter adapter) {
        mContext = context;
        this.keyword = keyword;
        this.localOrders = localOrders;
        this.adapter = adapter;
    }

    public void start() {
        WorkflowConfig.create()
                .next(new DeliverySearchOrderParam(keyword).startAction())
                .subscribe(new IObserver<DeliverySearchOrderResponse>() {
                    @Override
                    public void onError(WorkflowException e) {
                        Log.e(TAG, "history search failed: " + e.getMessage());
                        show(null);
                    }

                    @Override
                    public void onCompleted(DeliverySearchOrderResponse response) {
                        show(response == null ? null : response.orderList);
                    }
                })
                .start();
    }

    final void show(List<DeliveryOrder> historyOrders) {
        List<DeliveryOrder> orders = new ArrayList<>();
        if (localOrders != null) {
            orders.addAll(localOrders);
        }
        if (historyOrders != null) {
            for (DeliveryOrder order : historyOrders) {
                if (order != null && !orders.contains(order)) {
                    orders.add(order);
                }
            }
        }
        final ResultList<DeliveryOrder> resultList = new ResultList<>();
        resultList.setIsEnd(true);
        if (orders.size() > 0) {
            resultList.setListData(orders.toArray(new DeliveryOrder[orders.size()]));
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.updateSearchHistoryOrders(resultList);
            }
        });
    }
}
