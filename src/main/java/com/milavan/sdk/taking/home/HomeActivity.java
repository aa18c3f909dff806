package com.milavan.sdk.taking.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.sdk.taking.takelist.TakingOrderFragment;

/**
 * The pickup home (cp://home): the grab-order list. Opened with tab=orderlist it goes on to the
 * courier's own order list.
 */
public class HomeActivity extends AppCompatActivity {
    public static final String TAB_ORDER_LIST = "orderlist";
    static final int CONTAINER_ID = 0x7f7e0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, new TakingOrderFragment()).commit();
        }
        Uri data = getIntent().getData();
        if (data != null && TAB_ORDER_LIST.equals(data.getQueryParameter("tab"))) {
            Phoenix.navigation(this, "taking_order_uncompleted_list").start();
        }
    }

    /** Tells the courier's order list (a Weex page listening for "refreshMyOrderList") to reload. */
    public void refreshMyOrderList() {
        CNWXResponse<Object> response = new CNWXResponse<>();
        response.success = true;
        WeexManager.invokeAndKeepAlive("refreshMyOrderList", response);
    }
}
