package com.brivitro.ztohand.pickup.collection.ordersplitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.pickup.collection.record.RecordInfoActivity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CourierServer;

/**
 * Order taking by its route: the offered order is shown, taking it splits it off to the courier
 * on the server and opens the record with the split-off order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSplittingActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
        DeliveryTestSupport.login();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
        DeliveryTestSupport.logout();
    }

    @Test
    public void takingTheOrderSplitsItOffAndOpensTheRecord() {
        OrderInfoBean order = new OrderInfoBean();
        order.setOrderCode("1226121500004");
        order.setSendName("赵六");
        Bundle extras = new Bundle();
        extras.putSerializable("data", order);
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/pickup/scan/ordertaking", extras);
        OrderSplittingActivity activity = Robolectric.buildActivity(OrderSplittingActivity.class, intent).setup().get();
        assertEquals("赵六", ((TextView) activity.findViewById(R.id.tv_sender_name)).getText().toString());

        ViewGroup buttons = activity.findViewById(R.id.pairButtonV1);
        buttons.getChildAt(1).performClick();
        GatewayConnection.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordInfoActivity.class.getName(), record.getComponent().getClassName());
        DaiChuLiItem item = (DaiChuLiItem) record.getSerializableExtra("data");
        assertTrue(item.getOrderCode().startsWith("1226121500004-"));
        assertEquals(6, record.getIntExtra("EXTRA_ARGS1", 0));
        assertTrue(activity.isFinishing());
    }
}
