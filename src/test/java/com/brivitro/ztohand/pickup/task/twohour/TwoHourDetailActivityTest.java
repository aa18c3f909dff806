package com.brivitro.ztohand.pickup.task.twohour;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.TwoHourItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import server.CourierServer;

/**
 * A two-hour order's detail: it cannot be picked up before the customer's code is checked; a
 * wrong code is refused by the server, the right one unlocks the order.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoHourDetailActivityTest {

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

    @Test
    public void theCustomersCodeUnlocksThePickup() {
        AtomicReference<OrderInfoBean> order = new AtomicReference<>();
        PickupTaskApi.queryTwoHoursList(1, 20, new NetCallback<Response<TwoHourItemBean>>() {
            @Override
            public void onSuccess(Response<TwoHourItemBean> response) {
                order.set(response.getResult().getList().get(0));
            }
        });
        GatewayConnection.await(() -> order.get() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwoHourDetailActivity.class)
                .putExtra("EXTRA_DATA", order.get());
        TwoHourDetailActivity detail = Robolectric.buildActivity(TwoHourDetailActivity.class, intent).setup().get();

        detail.findViewById(com.evrovel.zto.sys.R.id.btn_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.pickup_two_hour_code_first), ShadowToast.getTextOfLatestToast());

        detail.verifyCodeCallback.onCodeSubmit("1111");
        GatewayConnection.await(() -> detail.getString(R.string.pickup_two_hour_code_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.imgSenderArrow.getVisibility());

        detail.verifyCodeCallback.onCodeSubmit("6688");
        GatewayConnection.await(() -> detail.imgSenderArrow.getVisibility() == View.VISIBLE);
    }
}
