package com.milavan.sdk.deliverymap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavan.sdk.common.base.MTSimpleAdapter.viewholder.ViewHolder;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliverymap.domain.MapMarkerIndexPair;
import com.milavan.sdk.deliverymap.domain.OrderGroup;
import com.milavan.sdk.deliveryorderlist.MapDeliveryListTabChangeManager;
import com.milavan.sdk.deliveryorderlist.MapDeliveryOrderListTabAdapter;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.user.push.ACCSPushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery map (cp://deliverymap, route delivery_map): the courier's orders grouped by place;
 * orders pushed while it is open (messageType 30) join their place. A group's row opens its order
 * list ("intent.action.open.fragment") over the groups: tabs to deliver, delivered and with a word,
 * a row's or the group's completion and a phone added are kept in step with the groups; a delivery
 * push ("order_refresh") loads the groups again.
 */
public class DeliveryMapActivity extends AppCompatActivity {
    public MapContract.Presenter mapPresenter;
    private final List<MapContract.OrderChangeListener> orderChangeListenerList = new ArrayList<>();
    private OrderPushListener pushListener;
    MapDeliveryOrderListTabAdapter groupAdapter;
    private View groupPage;

    private final BroadcastReceiver groupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("order_refresh".equals(action)) {
                mapPresenter.loadOrders();
            } else if ("intent.action.open.fragment".equals(action)) {
                openGroup((OrderGroup) intent.getSerializableExtra("mapMarkerDomain"), intent.getIntExtra("groupIndex", 0));
            } else if (groupAdapter == null) {
                return;
            } else if ("order_finished".equals(action)) {
                groupAdapter.finishOrder(intent.getStringExtra("order_id"));
            } else if ("all_order_finished".equals(action)) {
                groupAdapter.finishOrders();
            } else {
                OrderGroup group = ((GaoDeMapPresenter) mapPresenter).mOrderGroupListWrap.orderList.get(intent.getIntExtra("group_position", 0));
                for (DeliveryOrder order : group.unCompleteList.orderList) {
                    if (order.getOrderId().equals(intent.getStringExtra("order_id"))) {
                        order.setReceiverPhone(intent.getStringExtra("receiver_phone"));
                    }
                }
                countNoPhone(group);
                countNoPhone(groupAdapter.orderGroup);
                groupAdapter.notifyDataSetChanged();
            }
        }
    };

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
                if (groupAdapter != null) {
                    OrderGroup group = groupAdapter.orderGroup;
                    groupAdapter.mapDeliveryListTabChangeManager.setOrderCount(group.unCompleteCount, group.completeCount, group.usrWordCount, group.groupName);
                }
            }
        });
        mapPresenter = presenter;
        mapPresenter.loadOrders();
        pushListener = new OrderPushListener(this);
        ACCSPushManager.registerListener(pushListener);
        IntentFilter filter = new IntentFilter("intent.action.open.fragment");
        filter.addAction("order_finished");
        filter.addAction("all_order_finished");
        filter.addAction("intent.action.update.no.phone.order.count");
        filter.addAction("order_refresh");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(groupReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(groupReceiver, filter);
        }
    }

    /** The group's orders over the groups, on the tab of the orders to deliver. */
    final void openGroup(OrderGroup group, int groupIndex) {
        groupAdapter = new MapDeliveryOrderListTabAdapter(new MapMarkerIndexPair(group, groupIndex), this);
        final MapDeliveryListTabChangeManager tabManager = groupAdapter.mapDeliveryListTabChangeManager;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        LinearLayout tabBar = new LinearLayout(this);
        final TextView[] tabs = new TextView[3];
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i] = new TextView(this);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabManager.tabChanged(index);
                }
            });
            tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        tabManager.setOrderCountListener(new MapDeliveryListTabChangeManager.OrderCountListener() {
            @Override
            public void onOrderCount(int unCompleteCount, int completeCount, int usrWordCount, String groupName) {
                setTitle(groupName);
                tabs[0].setText(getString(R.string.map_delivery_count, unCompleteCount));
                tabs[1].setText(getString(R.string.map_complete_count, completeCount));
                tabs[2].setText(getString(R.string.map_comment_count, usrWordCount));
            }
        });
        tabManager.setOrderCount(group.unCompleteCount, group.completeCount, group.usrWordCount, group.groupName);
        page.addView(tabBar);
        RecyclerView orders = new RecyclerView(this);
        orders.setLayoutManager(new LinearLayoutManager(this));
        orders.setAdapter(groupAdapter);
        page.addView(orders, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        closeGroup();
        groupPage = page;
        addContentView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void closeGroup() {
        if (groupPage != null) {
            ((ViewGroup) groupPage.getParent()).removeView(groupPage);
            groupPage = null;
        }
    }

    /** The group's orders to deliver that have no receiver phone. */
    private static void countNoPhone(OrderGroup group) {
        group.noPhoneCount = 0;
        for (DeliveryOrder order : group.unCompleteList.orderList) {
            if (!order.hasPhoneNumber()) {
                group.noPhoneCount++;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (groupPage == null) {
            super.onBackPressed();
            return;
        }
        closeGroup();
        groupAdapter = null;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(groupReceiver);
        ACCSPushManager.unregisterListener(pushListener);
        super.onDestroy();
    }

    public List<MapContract.OrderChangeListener> getOrderChangeListenerList() {
        return orderChangeListenerList;
    }
}
