package com.milavan.sdk.deliverymap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milavan.sdk.common.base.MTSimpleAdapter.viewholder.ViewHolder;
import com.milavan.sdk.deliverymap.domain.OrderGroup;
import com.milavan.sdk.user.push.ACCSPushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery map (cp://deliverymap, route delivery_map): the courier's orders grouped by place;
 * orders pushed while it is open (messageType 30) join their place.
 */
public class DeliveryMapActivity extends AppCompatActivity {
    public MapContract.Presenter mapPresenter;
    private final List<MapContract.OrderChangeListener> orderChangeListenerList = new ArrayList<>();
    private OrderPushListener pushListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RecyclerView groupList = new RecyclerView(this);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        setContentView(groupList);
        final GaoDeMapPresenter presenter = new GaoDeMapPresenter(new Runnable() {
            @Override
            public void run() {
                groupList.getAdapter().notifyDataSetChanged();
            }
        });
        final GroupItemProvider provider = new GroupItemProvider();
        // One row per group (marker), drawn by GroupItemProvider.
        groupList.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(provider.getLayoutId(), parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                provider.bindView(DeliveryMapActivity.this, holder, position, presenter.mOrderGroupListWrap.orderList.get(position));
            }

            @Override
            public int getItemCount() {
                return presenter.mOrderGroupListWrap.orderList.size();
            }
        });
        orderChangeListenerList.add(new MapContract.OrderChangeListener() {
            @Override
            public void onOrderComplete(Pair<Integer, Integer> positionAndCount) {
                groupList.getAdapter().notifyItemChanged(positionAndCount.first);
            }
        });
        mapPresenter = presenter;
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
