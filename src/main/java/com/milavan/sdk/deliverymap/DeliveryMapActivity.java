package com.milavan.sdk.deliverymap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.milavan.sdk.user.push.ACCSPushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery map (cp://deliverymap, route delivery_map): the courier's orders grouped by place;
 * orders pushed while it is open (messageType 30) join their place.
 */
public class DeliveryMapActivity extends AppCompatActivity {
    MapContract.Presenter mapPresenter;
    private final List<MapContract.OrderChangeListener> orderChangeListenerList = new ArrayList<>();
    private OrderPushListener pushListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        mapPresenter = new GaoDeMapPresenter();
        mapPresenter.loadOrders();
        pushListener = new OrderPushListener(this);
        ACCSPushManager.registerListener(pushListener);
    }

    @Override
    protected void onDestroy() {
        ACCSPushManager.unregisterListener(pushListener);
        super.onDestroy();
    }

    public List<MapContract.OrderChangeListener> getOrderChangeListenerList() {
        return orderChangeListenerList;
    }
}
