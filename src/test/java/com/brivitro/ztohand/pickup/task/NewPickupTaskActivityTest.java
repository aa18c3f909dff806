package com.brivitro.ztohand.pickup.task;

import static org.junit.Assert.assertEquals;
import static com.milavan.sdk.SdkTestSupport.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Bundle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.base.location.GPSManager;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.pickup.order.detail.OrderDetailActivity;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.pickup.task.pendingpickup.PendingPickupAdapter;
import com.brivitro.ztohand.pickup.task.twohour.TwoHourDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;

import server.CourierServer;

/**
 * The pickup task screen as the home tab opens it (also from a non-activity context, as the
 * floating two-hour button does): the filter choices (date range, sort, channels) come from the
 * server; each tab lists its orders (pending senders, protocol customers, agreement orders,
 * two-hour orders) and opens an order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPickupTaskActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() throws ReflectiveOperationException {
        GatewayConnection.connect();
        fixAsAfterStartUp();
    }

    /** The pending list is asked for near the courier's last fix, taken at start-up. */
    public static void fixAsAfterStartUp() throws ReflectiveOperationException {
        gpsOfThisApplication(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        GPSManager.getInstance().requestSingleLocation(location -> {
        });
        GatewayConnection.await(() -> GPSManager.getInstance().isLastLocationAvailable());
    }

    @After
    public void disconnect() throws ReflectiveOperationException {
        gpsOfThisApplication(null);
        GatewayConnection.disconnect();
    }

    /** GPSManager keeps the application it was made on: each test's own is made afresh. */
    private static void gpsOfThisApplication(GPSManager manager) throws ReflectiveOperationException {
        Field instance = GPSManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, manager);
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

    /** The row's view at the position of a tab's list, scrolled into sight. */
    private static View row(NewPickupTaskActivity activity, String tab, int position) {
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag(tab).getView()
                .findViewById(com.brivitro.ztobase.R.id.recyclerView);
        list.scrollToPosition(position);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aProtocolCustomersOrderOpensItsDetail() {
        NewPickupTaskActivity activity = open(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_PROTOCOL));
        BaseQuickAdapter<?, ?> customers = rows(activity, NewPickupTaskActivity.TAB_PROTOCOL);
        assertEquals("上海某贸易公司", ((ProtocolBean) customers.getItem(0)).getCustomerName());

        tap(row(activity, NewPickupTaskActivity.TAB_PROTOCOL, 0).findViewById(R.id.conSender));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView sent = order.findViewById(com.brivitro.ztohand.R.id.tvOrderDetailSender);
        GatewayConnection.await(() -> sent.getText().toString().contains("钱十一"));
        assertEquals("1226121500005", order.getItem().getOrderCode());
    }

    @Test
    public void aPendingSenderOpensItsOrder() {
        NewPickupTaskActivity activity = open(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_PENDING));
        BaseQuickAdapter<?, ?> senders = rows(activity, NewPickupTaskActivity.TAB_PENDING);
        int row = -1;
        for (int i = 0; i < senders.getItemCount(); i++) {
            if ("钱十一".equals(((SenderBean) senders.getItem(i)).getSendName())) {
                row = i;
            }
        }
        assertTrue(row >= 0);

        tap(row(activity, NewPickupTaskActivity.TAB_PENDING, row).findViewById(R.id.conSender));
        GatewayConnection.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1226121500005", ((DaiChuLiItem) detail.getSerializableExtra("data")).getOrderCode());
    }

    @Test
    public void pickupAndPrintWithoutAPrinterOpensThePrintersList() {
        Application app = RuntimeEnvironment.getApplication();
        // no printer connected (and no print manager kept from another test's application)
        com.brivitro.ztohand.printer.PairedPrinter.release();
        NewPickupTaskActivity activity = open(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_PENDING));
        BaseQuickAdapter<?, ?> senders = rows(activity, NewPickupTaskActivity.TAB_PENDING);
        int row = 0;
        while (((SenderBean) senders.getItem(row)).getCount() != 1) {
            row++;
        }
        SenderBean sender = (SenderBean) senders.getItem(row);
        // the first tap loads the sender's order, which is then ticked
        tap(row(activity, NewPickupTaskActivity.TAB_PENDING, row).findViewById(R.id.tvPickupAndPrint));
        GatewayConnection.await(() -> sender.getOrderInfoBeanList() != null && !sender.getOrderInfoBeanList().isEmpty());
        ((OrderInfoBean) sender.getOrderInfoBeanList().get(0)).setChecked(true);

        tap(row(activity, NewPickupTaskActivity.TAB_PENDING, row).findViewById(R.id.tvPickupAndPrint));
        android.app.AlertDialog prompt = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.Button connect = prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("去连接", connect.getText().toString());
        tap(connect);
        assertEquals(com.brivitro.ztohand.printer.BluetoothSetActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTwoHourOrderOpensItsDetail() {
        NewPickupTaskActivity activity = open(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_TWO_HOUR));
        BaseQuickAdapter<?, ?> orders = rows(activity, NewPickupTaskActivity.TAB_TWO_HOUR);
        assertEquals("1226121500004", ((OrderInfoBean) orders.getItem(0)).getOrderCode());

        tap(row(activity, NewPickupTaskActivity.TAB_TWO_HOUR, 0).findViewById(R.id.tv_sender_name));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TwoHourDetailActivity.class.getName(), started.getComponent().getClassName());
        TwoHourDetailActivity detail = Robolectric.buildActivity(TwoHourDetailActivity.class, started).setup().get();
        assertEquals("文件", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void theRouteOpensTheTabNamedInItsData() {
        // as a new-order notice opens it: /pickup/pickuptask with the tab's name and the time
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putLong("date", System.currentTimeMillis());
        bundle.putString("data", NewPickupTaskActivity.TAB_TWO_HOUR);
        ARouter.getInstance().build("/pickup/pickuptask").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        NewPickupTaskActivity activity = Robolectric.buildActivity(NewPickupTaskActivity.class, started).setup().get();
        assertEquals(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_TWO_HOUR), activity.getCurrentTab());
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
        tap(row(activity, NewPickupTaskActivity.TAB_AGREEMENT, 0).findViewById(R.id.conSender));
        GatewayConnection.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // and its order count on the tab
        TextView counted = agreement;
        GatewayConnection.await(() -> counted.getText().toString().matches("协议订单\\(\\d+\\)"));
    }

    @Test
    public void anOpenedSendersOrdersShowEachTheirOwnDistance() {
        SwitchConfig switches = SwitchConfig.getInstance();
        boolean before = switches.getSwitch(SwitchConfig.unprocessedOperationSortByDistanceSwitch);
        switches.setSwitch(SwitchConfig.unprocessedOperationSortByDistanceSwitch, true);
        try {
            android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
            PendingPickupAdapter adapter = new PendingPickupAdapter();
            list.setAdapter(adapter);
            OrderInfoBean near = new OrderInfoBean();
            near.setDistance("1.2");
            near.setDistanceUnit("km");
            OrderInfoBean far = new OrderInfoBean();
            far.setDistance("3.4");
            far.setDistanceUnit("km");
            SenderBean sender = new SenderBean();
            sender.setOrderInfoBeanList(java.util.Arrays.asList(near, far));
            sender.setCount(2);
            sender.setOpened(true);
            adapter.setNewData(java.util.Collections.singletonList(sender));
            BaseViewHolder holder = (BaseViewHolder) adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);

            android.widget.ListView orders = holder.getView(R.id.noScrollListView);
            for (int i = 0; i < 2; i++) {
                View order = orders.getAdapter().getView(i, null, orders);
                TextView distance = order.findViewById(R.id.tvRealItemDistance);
                assertEquals(i == 0 ? "1.2\nkm" : "3.4\nkm", distance.getText().toString());
            }
        } finally {
            switches.setSwitch(SwitchConfig.unprocessedOperationSortByDistanceSwitch, before);
        }
    }
}
