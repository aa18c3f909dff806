package com.milavan.sdk.deliveryorderlist;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.tap;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brivitro.ztohand.milavan.MilavanSdkHelper;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.template.SMSTemplateSelectionActivity;
import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliveryorderdetail.DeliveryDetailFragment;
import com.milavan.sdk.module.DeliveryOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import server.SdkActionsAccess;

/**
 * The delivery order list a courier opens through the SDK (delivery_home): the orders to deliver
 * come before the delivered one, the search box filters them, the ticked orders' message reaches the
 * app's SMS page with the real phones, and the ticked orders completed together leave the list and
 * come back delivered from the server; a row's call dials the real number.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOrderListActivityTest {

    private static List<String> ids(DeliveryOrderListAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (DeliveryOrder order : adapter.getList()) {
            ids.add(order.getOrderId() + ":" + order.getStatus());
        }
        return ids;
    }

    @Test
    public void theCourierFiltersAndCompletesDeliveryOrders() throws Exception {
        SdkTestSupport.init();
        MilavanSdkHelper.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        CNCourierSDK.instance().navigateToDeliveryOrder(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DeliveryOrderListActivity.class.getName(),
                intent.resolveActivity(host.getPackageManager()).getClassName());
        DeliveryOrderListActivity page = Robolectric.buildActivity(DeliveryOrderListActivity.class, intent).setup().get();
        final DeliveryOrderListAdapter adapter = page.adapter;
        waitFor(() -> ids(adapter).size() == 4);
        assertEquals(Arrays.asList("D3001:0", "D3002:0", "D3004:0", "D3003:1"), ids(adapter));

        page.searchView.setText("文三路");
        assertEquals(Arrays.asList("D3004:0", "D3003:1"), ids(adapter));
        page.searchView.setText("");
        assertEquals(4, ids(adapter).size());

        // two orders ticked on their rows: the group message opens the app's SMS page with their real phones
        tap(row(page, "D3001:0").findViewById(R.id.check_state_ll));
        tap(row(page, "D3002:0").findViewById(R.id.check_state_ll));
        assertEquals(Arrays.asList("D3001", "D3002"), adapter.getSelectedOrders());
        tap(page.findViewById(R.id.send_message_button));
        assertEquals(new HashSet<>(Arrays.asList("13900000001", "13900000002")), smsPhones(page));

        tap(page.findViewById(R.id.select_text));
        assertEquals(Arrays.asList("D3001", "D3002", "D3004"), adapter.getSelectedOrders());
        tap(page.findViewById(R.id.complete_delivery));
        waitFor(() -> ids(adapter).equals(Arrays.asList("D3003:1")));
        assertEquals(0, adapter.getOrdersToDispatchSize());

        adapter.reset(false);
        waitFor(() -> ids(adapter).size() == 4);
        assertEquals(Arrays.asList("D3001:1", "D3002:1", "D3003:1", "D3004:1"), ids(adapter));
    }

    /** The courier's delivery list as the SDK opens it, with its four seeded orders shown. */
    private static DeliveryOrderListActivity openList() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        CNCourierSDK.instance().navigateToDeliveryOrder(host);
        DeliveryOrderListActivity page = Robolectric.buildActivity(DeliveryOrderListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> ids(page.adapter).size() == 4);
        return page;
    }

    @Test
    public void aRowOpensItsOrderDetail() throws Exception {
        DeliveryOrderListActivity page = openList();
        final DeliveryOrderListAdapter adapter = page.adapter;
        tap(row(page, "D3003:1").findViewById(R.id.order_cell));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(DeliveryOrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        final DeliveryOrderDetailActivity detailPage = Robolectric.buildActivity(DeliveryOrderDetailActivity.class, detail).setup().get();
        waitFor(() -> {
            // the page lays out its list on the next frame
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Fragment fragment = detailPage.getSupportFragmentManager().getFragments().get(0);
            RecyclerView rows = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
            return ((DeliveryDetailFragment) fragment).getLastMsgStatus() == 1 && rows.getChildCount() > 0
                    && "已派送".equals(((TextView) rows.getChildAt(0).findViewById(R.id.mTvOrderStatus)).getText().toString());
        });
    }

    /** Every order finished on its row, then one more finish: the list stays, with none left to deliver. */
    @Test
    public void aFinishAfterTheLastOrderLeftKeepsTheList() throws Exception {
        DeliveryOrderListActivity page = openList();
        for (String id : Arrays.asList("D3001", "D3002", "D3003", "D3004", "D3001")) {
            page.sendBroadcast(new Intent("order_finished").putExtra("order_id", id));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(new ArrayList<String>(), ids(page.adapter));
        assertEquals(0, page.adapter.getOrdersToDispatchSize());
    }

    /**
     * A row's call goes to the SDK's call, which dials the receiver's real number; a phone added to the
     * order without one is dialled and texted, alone and with another order, as the seeded ones are.
     */
    @Test
    public void aRowsCallDialsTheReceiver() throws Exception {
        SdkTestSupport.init();
        MilavanSdkHelper.init();
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        CNCourierSDK.instance().navigateToDeliveryOrder(host);
        DeliveryOrderListActivity page = Robolectric.buildActivity(DeliveryOrderListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> ids(page.adapter).size() == 4);
        tap(row(page, "D3001:0").findViewById(R.id.action_make_phone_call));
        assertEquals("tel:13900000001", started(page, Intent.ACTION_CALL).getDataString());

        // the order without a phone asks for one: an empty one is refused, a number is stored
        tap(row(page, "D3004:0").findViewById(R.id.add_phone));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(page.getString(R.string.cn_empty_receiver_phone), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) shadowOf(dialog).getView()).setText("13655501234");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            waitFor(() -> row(page, "D3004:0").findViewById(R.id.action_make_phone_call).isShown());
            tap(row(page, "D3004:0").findViewById(R.id.action_make_phone_call));
            assertEquals("tel:13655501234", started(page, Intent.ACTION_CALL).getDataString());
            tap(row(page, "D3004:0").findViewById(R.id.action_send_message));
            assertEquals(new HashSet<>(Arrays.asList("13655501234")), smsPhones(page));
            tap(row(page, "D3001:0").findViewById(R.id.check_state_ll));
            tap(row(page, "D3004:0").findViewById(R.id.check_state_ll));
            tap(page.findViewById(R.id.send_message_button));
            assertEquals(new HashSet<>(Arrays.asList("13900000001", "13655501234")), smsPhones(page));
        } finally {
            SdkActionsAccess.dropReceiverPhone("D3004");
        }
    }

    /** Waits for the app's SMS page and answers the phones it was opened with. */
    private static Set<String> smsPhones(Activity page) throws InterruptedException {
        Intent sms = started(page, null);
        assertEquals(SMSTemplateSelectionActivity.class.getName(), sms.getComponent().getClassName());
        Set<String> phones = new HashSet<>();
        for (Object receiver : (List<?>) sms.getSerializableExtra("sendScanDataList")) {
            phones.add(((SendSMSEntity) receiver).getPhone());
        }
        return phones;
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

    /** The row of the order ("id:status") scrolled into the list. */
    private static android.view.View row(DeliveryOrderListActivity page, String order) {
        int row = ids(page.adapter).indexOf(order);
        RecyclerView list = findList(page.getWindow().getDecorView());
        list.scrollToPosition(row);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
