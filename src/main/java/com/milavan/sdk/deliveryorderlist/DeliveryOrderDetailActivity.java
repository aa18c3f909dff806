package com.milavan.sdk.deliveryorderlist;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.milavan.sdk.deliveryorderdetail.DeliveryDetailFragment;
import com.milavan.sdk.module.DeliveryOrder;

/**
 * The delivery order detail page (cp://deliveryorderdetail?mailNo=..., or opened from a row with
 * the order under "order"): the detail fragment for the order's mail number.
 */
public class DeliveryOrderDetailActivity extends AppCompatActivity {
    static final int CONTAINER_ID = 0x7f7e0002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            String mailNo = null;
            DeliveryOrder order = (DeliveryOrder) getIntent().getSerializableExtra("order");
            if (order != null) {
                mailNo = order.getMailNo();
            } else {
                Uri data = getIntent().getData();
                if (data != null) {
                    mailNo = data.getQueryParameter("mailNo");
                }
            }
            getSupportFragmentManager().beginTransaction()
                    .add(CONTAINER_ID, DeliveryDetailFragment.newInstance(mailNo)).commit();
        }
    }
}
