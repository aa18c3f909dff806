package com.milavan.sdk.deliverymap;

import android.text.TextUtils;

import com.milavan.sdk.common.base.adapter.NetworkLoader;
import com.milavan.sdk.deliverydatasource.DeliveryOrderListDataSource;
import com.milavan.sdk.deliverymap.domain.MapWrapList;
import com.milavan.sdk.deliverymap.domain.OrderGroup;
import com.milavan.sdk.module.DeliveryOrder;

import java.util.ArrayList;

/**
 * The delivery map's presenter: the orders of milavan.yima.dispatch.list.get grouped by place
 * (poi_id), one group per marker, in mOrderGroupListWrap. The map engine (AMap) is not rebuilt:
 * the groups are the markers.
 */
public class GaoDeMapPresenter implements MapContract.Presenter {
    public MapWrapList<OrderGroup> mOrderGroupListWrap = new MapWrapList<>();

    /** Told when the groups changed (loaded, or an order joined one). */
    private final Runnable onGroupsChanged;

    public GaoDeMapPresenter(Runnable onGroupsChanged) {
        mOrderGroupListWrap.orderList = new ArrayList<>();
        this.onGroupsChanged = onGroupsChanged;
    }

    @Override
    public void loadOrders() {
        final DeliveryOrderListDataSource dataSource = new DeliveryOrderListDataSource();
        dataSource.loadNext(0, new NetworkLoader.RequestCallback() {
            @Override
            public void onRequestFinished() {
            }

            @Override
            public void onSuccess(Object object) {
                mOrderGroupListWrap.orderList.clear();
                for (DeliveryOrder order : dataSource.toDeliveryOrderList) {
                    insertMarker(order);
                }
                for (DeliveryOrder order : dataSource.completeOrderList) {
                    OrderGroup group = groupOf(order);
                    group.completeList.orderList.add(order);
                    group.completeCount++;
                }
                onGroupsChanged.run();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void insertMarker(DeliveryOrder order) {
        OrderGroup group = groupOf(order);
        group.unCompleteList.orderList.add(order);
        group.unCompleteCount++;
        if (!TextUtils.isEmpty(order.getUserWord())) {
            group.usrWordCount++;
        }
        if (!order.hasPhoneNumber()) {
            group.noPhoneCount++;
        }
        onGroupsChanged.run();
    }

    /** The group of the order's place, a new one (named by the first address) when none yet. */
    private OrderGroup groupOf(DeliveryOrder order) {
        for (OrderGroup group : mOrderGroupListWrap.orderList) {
            if (TextUtils.equals(group.poiId, order.getPoiId())) {
                return group;
            }
        }
        OrderGroup group = new OrderGroup();
        group.poiId = order.getPoiId();
        group.groupName = order.getReceiverAddress();
        group.unCompleteList = new MapWrapList<>();
        group.unCompleteList.orderList = new ArrayList<>();
        group.completeList = new MapWrapList<>();
        group.completeList.orderList = new ArrayList<>();
        mOrderGroupListWrap.orderList.add(group);
        return group;
    }
}
