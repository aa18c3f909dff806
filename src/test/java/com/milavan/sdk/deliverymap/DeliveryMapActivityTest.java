package com.milavan.sdk.deliverymap;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.tap;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.ztohand.milavan.MilavanSdkHelper;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.template.SMSTemplateSelectionActivity;
import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliverymap.domain.OrderGroup;
import com.milavan.sdk.deliveryorderlist.DeliveryOrderDetailActivity;
import com.milavan.sdk.user.push.ACCSPushManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import server.SdkActionsAccess;

/**
 * The delivery map (cp://deliverymap): the courier's orders are grouped by place with their
 * counters, and an order pushed while the map is open joins its place (a station push reloads them); a group's row opens its
 * orders, and finishing them all there moves them to delivered on the map too.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryMapActivityTest {

    @Test
    public void ordersAreGroupedByPlaceAndAPushedOrderJoinsItsPlace() throws Exception {
        SdkTestSupport.init();
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        CNCourierSDK.instance().navigateToDeliveryMap(host);
        DeliveryMapActivity map = Robolectric.buildActivity(DeliveryMapActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final List<OrderGroup> groups = ((GaoDeMapPresenter) map.mapPresenter).mOrderGroupListWrap.orderList;
        waitFor(() -> !groups.isEmpty());
        OrderGroup p1 = groups.get(0);
        assertEquals("P1", p1.poiId);
        assertEquals(2, p1.unCompleteCount);
        assertEquals(1, p1.usrWordCount);
        RecyclerView list = (RecyclerView) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(p1.groupName, ((TextView) list.getChildAt(0).findViewById(R.id.groupName)).getText().toString());
        // finishing the place's orders from its row asks first; cancelled, nothing changes
        tap(list.getChildAt(0).findViewById(R.id.finishAllOrders));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(true, confirm.isShowing());
        tap(confirm.findViewById(R.id.negativeButton));
        assertEquals(false, confirm.isShowing());
        assertEquals(2, p1.unCompleteCount);

        ACCSPushManager.dispatchMessage(("{\"messageType\":30,\"order_id\":\"D3999\",\"poi_id\":\"P1\","
                + "\"status\":0,\"receiver_address\":\"西湖区天目山路104号\"}").getBytes(StandardCharsets.UTF_8), "1001");
        assertEquals(3, p1.unCompleteCount);
        assertEquals(1, p1.noPhoneCount);

        // a station push (message type 20, once the push login has bound the listeners) reloads the groups
        SdkTestSupport.awaitPushLogin("1001");
        ACCSPushManager.dispatchMessage("{\"message_type\":20}".getBytes(StandardCharsets.UTF_8), "1001");
        waitFor(() -> groups.size() == 2 && groups.get(0) != p1 && groups.get(0).unCompleteCount == 2);
    }

    /** Opens the map, its two groups listed. */
    private static RecyclerView openMap(Activity host) throws Exception {
        CNCourierSDK.instance().navigateToDeliveryMap(host);
        DeliveryMapActivity map = Robolectric.buildActivity(DeliveryMapActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final List<OrderGroup> groups = ((GaoDeMapPresenter) map.mapPresenter).mOrderGroupListWrap.orderList;
        waitFor(() -> groups.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the map and the group's orders at the row given; answers the page's order list. */
    private static RecyclerView openGroup(Activity host, int row) throws Exception {
        RecyclerView list = openMap(host);
        ViewGroup content = (ViewGroup) list.getParent();
        tap(list.getChildAt(row).findViewById(R.id.top_block));
        RecyclerView orders = (RecyclerView) ((ViewGroup) content.getChildAt(1)).getChildAt(1);
        shadowOf(Looper.getMainLooper()).idle();
        return orders;
    }

    @Test
    public void aGroupOpensItsOrdersAndFinishingThemAllMovesThemToDelivered() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        RecyclerView orders = openGroup(host, 0);
        DeliveryMapActivity map = (DeliveryMapActivity) orders.getContext();
        final List<OrderGroup> groups = ((GaoDeMapPresenter) map.mapPresenter).mOrderGroupListWrap.orderList;
        assertEquals(2, map.groupAdapter.getList().size());
        ViewGroup page = (ViewGroup) orders.getParent();
        // row 0 is the group's header (to deliver), then its orders
        tap(orders.getChildAt(1).findViewById(R.id.order_cell));
        assertEquals(DeliveryOrderDetailActivity.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        tap(orders.getChildAt(0).findViewById(R.id.all_delivered));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        final OrderGroup p1 = groups.get(0);
        try {
            waitFor(() -> p1.unCompleteCount == 0);
            assertEquals(2, p1.completeList.orderList.size());
            assertEquals(0, map.groupAdapter.getList().size());
            assertEquals("待派送0", ((TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getText().toString());
        } finally {
            toDeliverAgain("D3001,D3002");
        }
    }

    @Test
    public void aPhoneAddedInTheGroupLeavesNoOrderWithoutPhone() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        RecyclerView orders = openGroup(host, 1);
        DeliveryMapActivity map = (DeliveryMapActivity) orders.getContext();
        final OrderGroup p2 = ((GaoDeMapPresenter) map.mapPresenter).mOrderGroupListWrap.orderList.get(1);
        assertEquals(1, p2.noPhoneCount);
        tap(orders.getChildAt(1).findViewById(R.id.add_phone));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("13900000004");
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's own positive action is set once shown
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            waitFor(() -> p2.noPhoneCount == 0);
            assertEquals(0, map.groupAdapter.orderGroup.noPhoneCount);
            assertTrue(p2.unCompleteList.orderList.get(0).hasPhoneNumber());
        } finally {
            SdkActionsAccess.dropReceiverPhone("D3004");
        }
    }

    /** The app, as it starts the SDK, takes the group's message to its SMS page with the real phones. */
    @Test
    public void aGroupsMessageReachesTheAppsSmsPage() throws Exception {
        SdkTestSupport.init();
        MilavanSdkHelper.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        RecyclerView list = openMap(host);
        tap(list.getChildAt(0).findViewById(R.id.sendGroupMessage));
        Intent sms = started((Activity) list.getContext(), null);
        assertEquals(SMSTemplateSelectionActivity.class.getName(), sms.getComponent().getClassName());
        Set<String> phones = new HashSet<>();
        for (Object receiver : (List<?>) sms.getSerializableExtra("sendScanDataList")) {
            phones.add(((SendSMSEntity) receiver).getPhone());
        }
        assertEquals(new HashSet<>(Arrays.asList("13900000001", "13900000002")), phones);
    }

    /** A row's call goes through the app's side to the SDK's call, which dials the real number. */
    @Test
    public void aRowsCallDialsTheReceiver() throws Exception {
        SdkTestSupport.init();
        MilavanSdkHelper.init();
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        RecyclerView orders = openGroup(host, 0);
        tap(orders.getChildAt(1).findViewById(R.id.action_make_phone_call));
        assertEquals("tel:13900000001", started((Activity) orders.getContext(), Intent.ACTION_CALL).getDataString());
    }

    /** Waits for the page to start an activity (with the action given). */
    private static Intent started(Activity page, String action) throws InterruptedException {
        final AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            Intent intent = shadowOf(page).getNextStartedActivity();
            if (intent != null && (action == null || action.equals(intent.getAction()))) {
                next.set(intent);
            }
            return next.get() != null;
        });
        return next.get();
    }

    /** The server's data is shared by the whole run: the orders are put back to be delivered. */
    private static void toDeliverAgain(String orderIds) throws InterruptedException {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", "milavan.yima.dispatch.orderlist.status.update");
        params.put("order_id_list", orderIds);
        params.put("status", "0");
        final AtomicBoolean done = new AtomicBoolean();
        CourierSDK.instance().requestQueue().add(CPJsonObjectRequest.generatorLKJsonObjectRequest(
                "milavan_yima_dispatch_orderlist_status_update_response", params, (com.android.volley.Response.Listener<Object>) response -> done.set(true)));
        waitFor(done::get);
    }
}
