package com.brivitro.ztohand.pickup.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.pickup.order.detail.OrderDetailActivity;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.pickup.task.protocol.ProtocolTaskFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import server.CourierServer;

/**
 * The pickup task screen as the home tab opens it (also from a non-activity context, as the
 * floating two-hour button does): the filter choices (date range, sort, channels) come from the
 * server; the protocol customers' tab lists them and opens an order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPickupTaskActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private static NewPickupTaskActivity open(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        NewPickupTaskActivity.start(app, tab, new Date());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewPickupTaskActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(NewPickupTaskActivity.class, started).setup().get();
    }

    /** The rows of a tab's list once the server has answered. */
    private static BaseQuickAdapter<?, ?> rows(NewPickupTaskActivity activity, String tab) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tab);
        RecyclerView list = fragment.getView().findViewById(com.brivitro.ztobase.R.id.recyclerView);
        GatewayConnection.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void aProtocolCustomersOrderOpensItsDetail() {
        NewPickupTaskActivity activity = open(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_PROTOCOL));
        ProtocolTaskFragment protocol = (ProtocolTaskFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NewPickupTaskActivity.TAB_PROTOCOL);
        BaseQuickAdapter<?, ?> customers = rows(activity, NewPickupTaskActivity.TAB_PROTOCOL);
        assertEquals("上海某贸易公司", ((ProtocolBean) customers.getItem(0)).getCustomerName());

        View sender = new View(activity);
        sender.setId(R.id.conSender);
        protocol.onItemChildClick(customers, sender, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView sent = order.findViewById(com.brivitro.ztohand.R.id.tvOrderDetailSender);
        GatewayConnection.await(() -> sent.getText().toString().contains("钱十一"));
        assertEquals("1226121500005", order.getItem().getOrderCode());
    }

    @Test
    public void opensWithTheServerFilters() {
        NewPickupTaskActivity activity = open(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_PENDING));
        GatewayConnection.await(() -> activity.getFilterConfig() != null);
        assertTrue(activity.getFilterConfig().contains("Wechat"));

        // the agreement orders' tab, chosen on the tab strip, lists the protocol customers' orders
        LinearLayout tabs = activity.findViewById(R.id.linTabs);
        TextView agreement = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            if (tab.getText().toString().startsWith(NewPickupTaskActivity.TAB_AGREEMENT)) {
                agreement = tab;
            }
        }
        agreement.performClick();
        assertEquals(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_AGREEMENT), activity.getCurrentTab());
        assertTrue(rows(activity, NewPickupTaskActivity.TAB_AGREEMENT).getItemCount() > 0);
        // and its order count on the tab
        TextView counted = agreement;
        GatewayConnection.await(() -> counted.getText().toString().matches("协议订单\\(\\d+\\)"));
    }
}
