package com.milavan.sdk.deliveryorderdetail;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.deliveryorderlist.DeliverySearchOrderParam;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.module.DeliverySearchOrderResponse;
import com.milavan.sdk.util.SendMessageUtils;

import workflow.IObserver;
import workflow.WorkflowConfig;
import workflow.WorkflowException;

/**
 * Loads a delivery order by its mail number (the courier's order search), and calls or messages
 * its receiver.
 */
public class DeliveryOrderDetailPresenter implements DeliveryOrderDetailContract.Presenter {
    private final DeliveryOrderDetailContract.View view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DeliveryOrderDetailPresenter(DeliveryOrderDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadOrderByMailNo(final String mailNo) {
        WorkflowConfig.create()
                .next(new DeliverySearchOrderParam(mailNo).startAction())
                .subscribe(new IObserver<DeliverySearchOrderResponse>() {
                    @Override
                    public void onError(WorkflowException e) {
                        deliver(null);
                    }

                    @Override
                    public void onCompleted(DeliverySearchOrderResponse response) {
                        DeliveryOrder found = null;
                        if (response != null && response.orderList != null) {
                            for (DeliveryOrder order : response.orderList) {
                                if (order != null && mailNo.equals(order.getMailNo())) {
                                    found = order;
                                    break;
                                }
                            }
                        }
                        deliver(found);
                    }
                })
                .start();
    }

    final void deliver(final DeliveryOrder order) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (order == null) {
                    view.onOrderLoadedFailed();
                } else {
                    view.onOrderLoaded(order);
                }
            }
        });
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        CourierSDK.instance().makePhoneCall(activity, phone);
    }

    @Override
    public void sendMessage(Activity activity, DeliveryOrder order) {
        if (!SendMessageUtils.checkOrderFailed(activity, order)) {
            SendMessageUtils.sendMessage(activity, order);
        }
    }
}
