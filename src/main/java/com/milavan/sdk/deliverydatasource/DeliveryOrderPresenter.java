package com.milavan.sdk.deliverydatasource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.module.SimpleMsg;
import com.milavan.sdk.deliveryorderlist.DeliveryOrderDetailActivity;
import com.milavan.sdk.deliveryorderlist.DeliveryPhoneRequest;
import com.milavan.sdk.deliveryorderlist.NoPhoneDialog;
import com.milavan.sdk.module.DeliveryOrder;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The presenter of a delivery order row: asks for a missing receiver phone and stores it on the
 * server; a tap on the row opens the order's detail.
 */
public class DeliveryOrderPresenter implements DeliveryOrderContract.Presenter {
    private final DeliveryOrderContract.View view;
    private Dialog phoneDialog;

    public DeliveryOrderPresenter(DeliveryOrderContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void enterAddPhoneNumberLayout(Activity activity, boolean passesCheck, DeliveryOrder order) {
        // the row passes its SMS check (has a phone) or not: only an order that fails it is asked for one
        if (passesCheck || order == null) {
            return;
        }
        phoneDialog = NoPhoneDialog.onAddPhoneClicked(activity, phoneDialog, order, new NoPhoneDialog.OnAddPhoneListener() {
            @Override
            public void onAddPhone(DeliveryPhoneRequest param) {
                updatePhone(param);
            }
        });
    }

    @Override
    public void updatePhone(final DeliveryPhoneRequest param) {
        Request request = CPJsonObjectRequest.generatorLKJsonObjectRequest(
                DeliveryPhoneRequest.METHOD.replace('.', '_') + "_response", param.toParams(),
                new CPJsonObjectRequest.RequestHandler() {
                    @Override
                    public void onResponseSuccess(JSONObject response) {
                        // The server answers the order as it stands now (its receiver labels too).
                        DeliveryOrder order = JSON.parseObject(response.toString(), DeliveryOrder.class);
                        if (order.getReceiverPhone() == null) {
                            order.setReceiverPhone(param.getReceiverPhone());
                        }
                        if (phoneDialog != null) {
                            phoneDialog.dismiss();
                            phoneDialog = null;
                        }
                        view.onUpdatePhoneSuccess(order);
                    }

                    @Override
                    public void onResponseFailed(SimpleMsg msg) {
                        view.onUpdatePhoneFailed(msg.getMsg());
                    }
                });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    @Override
    public int getOrderPosition(DeliveryOrder order) {
        return ((RecyclerView.ViewHolder) view).getAdapterPosition();
    }

    @Override
    public void onItemClick(DeliveryOrder order, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("position", String.valueOf(position));
        CNStatisticHelper.customHit("Page_CNDDeliverSDK_List", "PackageDetail", params);
        RecyclerView.ViewHolder row = (RecyclerView.ViewHolder) view;
        Intent intent = new Intent(row.itemView.getContext(), DeliveryOrderDetailActivity.class);
        intent.putExtra("order", (Serializable) order);
        row.itemView.getContext().startActivity(intent);
    }
}
