package com.brivitro.ztohand.pickup.collection.ordersplitting;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

import java.io.Serializable;

/**
 * Order taking (/pickup/scan/ordertaking): an order offered to the courier (scanned from a
 * merged order) is split off to them (ORDER_SPLITTING) and then recorded.
 */
public class OrderTakingPresenterImpl implements OrderTakingPresenter {

    private final OrderTakingView view;
    private OrderInfoBean order;

    public OrderTakingPresenterImpl(OrderTakingView view) {
        this.view = view;
    }

    public OrderInfoBean getOrder() {
        return order;
    }

    @Override
    public void init(Bundle extras) {
        Serializable data = extras == null ? null : extras.getSerializable("data");
        if (data instanceof OrderInfoBean) {
            order = (OrderInfoBean) data;
            view.showOrderInfo(order);
        } else {
            view.toast(R.string.pickup_detail_missing);
            view.closeActivity();
        }
    }

    @Override
    public void takeOrder(OrderInfoBean target) {
        if (target == null || TextUtils.isEmpty(target.getOrderCode())) {
            return;
        }
        view.showProgress(R.string.please_waiting);
        PickupOrderApi.splitOrder(target.getOrderCode(), new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                view.dismiss();
                if (response.isStatus()) {
                    // the server answers with the code of the order split off to the courier
                    if (!TextUtils.isEmpty(response.getResult())) {
                        target.setOrderCode(response.getResult());
                    }
                    view.onDaiChuLiSelected(OrderConverter.toPendingItem(target));
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }
}
