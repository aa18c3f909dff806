package com.milavan.sdk.taking.takelist;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.tap;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.common.model.taking.OrderGroup;
import com.milavan.sdk.taking.R;
import com.milavan.sdk.taking.home.HomeActivity;
import com.milavan.sdk.taking.orderdetail.TakingOrderDetailActivity;
import com.milavan.sdk.user.push.ACCSPushManager;
import com.taobao.accs.ACCSClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The pickup home a courier opens through the SDK: the open order groups are listed, a grab takes
 * one, a second grab of it is refused, a grab that gets no answer can be made again, and the push
 * that another courier took a group removes it from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TakingOrderFragmentTest {

    private static List<String> groupIds(TakingOrderAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (OrderGroup group : adapter.getList()) {
            ids.add(group.getTaskGroupId());
        }
        return ids;
    }

    /** Taps the grab of the group's row (the list's first row is its header). */
    private static void tapGrab(RecyclerView list, TakingOrderAdapter adapter, String groupId) {
        int row = groupIds(adapter).indexOf(groupId) + 1;
        list.scrollToPosition(row);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.orderTakingLayout));
    }

    private static HomeActivity openList(Activity host) {
        CNCourierSDK.instance().navigateToTakingOrder(host);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Off duty is kept by the server: the list opened again shows the courier resting, until 上班. */
    @Test
    public void offDutyIsKeptUntilTheCourierGoesBackOn() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        HomeActivity page = openList(host);
        waitFor(() -> page.findViewById(R.id.btn_work_off).isShown());
        tap(page.findViewById(R.id.btn_work_off));
        waitFor(() -> page.findViewById(R.id.btn_work_on).isShown());
        page.finish();

        HomeActivity again = openList(host);
        waitFor(() -> again.findViewById(R.id.btn_work_on).isShown());
        assertFalse(again.findViewById(R.id.swipeRefreshLayout).isShown());
        tap(again.findViewById(R.id.btn_work_on));
        final TakingOrderAdapter adapter = (TakingOrderAdapter) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> again.findViewById(R.id.swipeRefreshLayout).isShown() && groupIds(adapter).contains("G1002"));
        assertFalse(again.findViewById(R.id.work_container).isShown());
    }

    @Test
    public void aCourierGrabsAnOrderAndPushesKeepTheListCurrent() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        HomeActivity page = openList(host);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        final TakingOrderAdapter adapter = (TakingOrderAdapter) list.getAdapter();
        waitFor(() -> groupIds(adapter).contains("G1001") && groupIds(adapter).contains("G1002"));

        OrderGroup first = adapter.getList().get(groupIds(adapter).indexOf("G1001"));
        tapGrab(list, adapter, "G1001");
        waitFor(() -> adapter.mPickOrderRequest == null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // the grabbed order's detail opens
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(TakingOrderDetailActivity.class.getName(), detail.resolveActivity(page.getPackageManager()).getClassName());
        final TakingOrderDetailActivity detailPage = Robolectric.buildActivity(TakingOrderDetailActivity.class, detail).setup().get();
        waitFor(() -> detailPage.findViewById(R.id.cn_order_detail_fragment_id) != null);
        assertEquals("订单编号：90001", ((TextView) detailPage.findViewById(R.id.cn_order_detail_fragment_id)).getText().toString());

        tapGrab(list, adapter, "G1001");
        waitFor(() -> adapter.mPickOrderRequest == null);
        assertEquals("手慢了，订单已被抢", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !groupIds(adapter).isEmpty() && !groupIds(adapter).contains("G1001"));

        String tag = CourierSDK.instance().getSdkEnv().isDaily() ? ACCSPushManager.ACCS_KEY_DEBUG : ACCSPushManager.ACCS_KEY;
        ACCSClient.getAccsClient(tag).deliver(ACCSPushManager.ACCS_SERVICE_KEY_YIMA,
                "{\"message_type\":15,\"task_group_id\":\"G1002\",\"task_id_list\":[5002]}".getBytes(StandardCharsets.UTF_8));
        waitFor(() -> !groupIds(adapter).contains("G1002"));
        assertFalse(groupIds(adapter).contains("G1001"));
    }

    @Test
    public void aGrabTheServerNeverGetsLetsTheCourierGrabAgain() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        HomeActivity page = openList(host);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        final TakingOrderAdapter adapter = (TakingOrderAdapter) list.getAdapter();
        waitFor(() -> !groupIds(adapter).isEmpty());
        String server = System.getProperty(CNApis.SERVER_PROPERTY);
        // nothing listens there: the grab fails without an answer
        System.setProperty(CNApis.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            tapGrab(list, adapter, groupIds(adapter).get(0));
            waitFor(() -> adapter.mPickOrderRequest == null);
            assertEquals("抢单失败", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty(CNApis.SERVER_PROPERTY, server);
        }
    }
}
