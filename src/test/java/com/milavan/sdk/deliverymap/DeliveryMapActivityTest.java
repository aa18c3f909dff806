package com.milavan.sdk.deliverymap;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliverymap.domain.OrderGroup;
import com.milavan.sdk.user.push.ACCSPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import server.SdkActionsAccess;

/**
 * The delivery map (cp://deliverymap): the courier's orders are grouped by place with their
 * counters, and an order pushed while the map is open joins its place.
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

        ACCSPushManager.dispatchMessage(("{\"messageType\":30,\"order_id\":\"D3999\",\"poi_id\":\"P1\","
                + "\"status\":0,\"receiver_address\":\"西湖区天目山路104号\"}").getBytes(StandardCharsets.UTF_8), "1001");
        assertEquals(3, p1.unCompleteCount);
        assertEquals(1, p1.noPhoneCount);
    }
}
