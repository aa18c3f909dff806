package com.milavan.sdk.deliveryorderdetail;

import android.content.Context;
import android.view.ViewGroup;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.adapter.ListRecyclerViewAdapter;
import com.milavan.sdk.common.base.adapter.VolleyLoader;
import com.milavan.sdk.module.DeliveryOrder;

import java.util.ArrayList;

/**
 * The delivery order detail: one header with the order (status, time, place, services, the
 * receiver's message and the calls to the receiver). A refresh reads the order again
 * (milavan.yima.dispatch.list.specified.get) and shows it in the header.
 */
public class DeliveryDetailAdapter extends ListRecyclerViewAdapter<Object> {
    private DeliveryOrder order;

    public DeliveryDetailAdapter(DeliveryOrder order) {
        this.order = order;
    }

    @Override
    public VolleyLoader getNetworkLoader() {
        return new VolleyLoader<DeliveryOrder[]>(DeliveryOrder.class, "milavan.yima.dispatch.list.specified.get", "order_ids") {
            @Override
            public String getReqKeyValue() {
                return order.getOrderId();
            }

            /** The answered order replaces the header's. */
            @Override
            protected void onResponse(DeliveryOrder[] loaderResult) {
                if (loaderResult != null && loaderResult.length > 0 && loaderResult[0] != null) {
                    order = loaderResult[0];
                }
            }
        };
    }

    /** The detail has no rows of its own: the answered order goes to the header. */
    @Override
    protected void sortList(ArrayList<Object> list, Object[] array) {
    }

    @Override
    protected boolean isEmpty() {
        return false;
    }

    @Override
    protected int getHeaderViewCount() {
        return 1;
    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new DeliveryHeaderViewHolder(parent);
    }

    @Override
    protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        ((DeliveryHeaderViewHolder) holder).setOrderData(order);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent) {
        return new DeliveryHeaderViewHolder(parent);
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
        ((DeliveryHeaderViewHolder) holder).setOrderData(order);
    }

    /** The SMS status of the order's last message. */
    public int getLastMsgStatus() {
        return order.getLastSmsStatus();
    }
}
