package com.milavan.sdk.deliveryorderlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.module.Result;
import com.milavan.sdk.common.util.ToastUtil;
import com.milavan.sdk.module.DeliveryOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The SDK's delivery order list (cp://deliveryorderlist, route delivery_home): the orders to
 * deliver then the delivered ones, a search box (the local list as typed, the history orders too
 * on search), and the select bar for messages to several receivers and batch completion. A row's
 * completion ("order_finished") takes the order out of the list; a tick ("order_check_state_changed")
 * updates the select bar; a delivery push ("order_refresh") reloads the list.
 */
public class DeliveryOrderListActivity extends AppCompatActivity implements DeliveryOrderSelectBar.Controller {
    DeliveryOrderListAdapter adapter;
    DeliveryOrderSelectBar selectBar;
    EditText searchView;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("order_finished".equals(intent.getAction())) {
                String orderId = intent.getStringExtra("order_id");
                if (orderId != null) {
                    adapter.finishOrder(orderId, true);
                }
            } else if ("order_refresh".equals(intent.getAction())) {
                adapter.reset(false);
            }
            refreshSelectBar();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchView = new EditText(this);
        searchView.setSingleLine(true);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        root.addView(searchView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.addView(recyclerView);
        root.addView(swipeRefreshLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        selectBar = new DeliveryOrderSelectBar(this);
        selectBar.setController(this);
        root.addView(selectBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        adapter = new DeliveryOrderListAdapter(this);
        adapter.setSwipeRefreshLayout(swipeRefreshLayout);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchView.setText("");
                adapter.reset(false);
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString());
            }
        });
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = v.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return false;
                }
                adapter.filterWithLocalAndNetwork(text);
                return true;
            }
        });
        selectBar.setSelectNone();

        IntentFilter filter = new IntentFilter("order_finished");
        filter.addAction("order_check_state_changed");
        filter.addAction("order_refresh");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    final void refreshSelectBar() {
        CheckState checkState = adapter.getCurrentCheckState();
        if (checkState.selectedCount == 0) {
            selectBar.setSelectNone();
        } else if (checkState.selectedCount >= checkState.canBeSelectedCount) {
            selectBar.setSelectAll(checkState.selectedCount);
        } else {
            selectBar.setSelectPartly(checkState.selectedCount);
        }
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
        refreshSelectBar();
    }

    @Override
    public void cancelSelectAll() {
        adapter.cancelSelectAll();
        refreshSelectBar();
    }

    /** One message to the receivers of the ticked orders, through the app's order contact. */
    @Override
    public void sendMessage() {
        Map<String, String> info = new HashMap<>();
        for (DeliveryOrder order : adapter.getList()) {
            if (order != null && order.isChecked() && order.hasPhoneNumber()) {
                info.put(order.getOrderId(), order.getReceiverPhone());
            }
        }
        if (info.size() > 0 && CourierSDK.instance().getOrderContactContract() != null) {
            CourierSDK.instance().getOrderContactContract().sendMessgaeOrCallPhone("sendMessage", info);
        }
    }

    /** The ticked orders are delivered (milavan.yima.dispatch.orderlist.status.update). */
    @Override
    public void toCompleteDelivery() {
        final ArrayList<String> orders = adapter.getSelectedOrders();
        if (orders == null || orders.isEmpty()) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", "milavan.yima.dispatch.orderlist.status.update");
        params.put("order_id_list", TextUtils.join(",", orders));
        params.put("status", "1");
        Request request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_dispatch_orderlist_status_update_response", params, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                if (response != null && response.isSuccess()) {
                    adapter.finishOrders(orders);
                    refreshSelectBar();
                } else if (response != null) {
                    ToastUtil.toast(DeliveryOrderListActivity.this, response.getMessage(), android.widget.Toast.LENGTH_SHORT);
                }
            }
        });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }
}
