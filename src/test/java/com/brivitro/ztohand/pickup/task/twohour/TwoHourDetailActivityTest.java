package com.brivitro.ztohand.pickup.task.twohour;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.TwoHourItemBean;
import com.brivitro.ztohand.realname.RealNameTestSupport;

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
 * wrong code is refused by the server, the right one unlocks the order; confirmed with online
 * charge on, the order goes to the print preview carrying that choice.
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

    private static OrderInfoBean firstOrder() {
        AtomicReference<OrderInfoBean> order = new AtomicReference<>();
        PickupTaskApi.queryTwoHoursList(1, 20, new NetCallback<Response<TwoHourItemBean>>() {
            @Override
            public void onSuccess(Response<TwoHourItemBean> response) {
                order.set(response.getResult().getList().get(0));
            }
        });
        GatewayConnection.await(() -> order.get() != null);
        return order.get();
    }

    private static TwoHourDetailActivity open(OrderInfoBean order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwoHourDetailActivity.class)
                .putExtra("EXTRA_DATA", order);
        return Robolectric.buildActivity(TwoHourDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theCustomersCodeUnlocksThePickup() {
        TwoHourDetailActivity detail = open(firstOrder());

        detail.findViewById(com.evrovel.zto.sys.R.id.btn_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.pickup_two_hour_code_first), ShadowToast.getTextOfLatestToast());

        detail.verifyCodeCallback.onCodeSubmit("1111");
        GatewayConnection.await(() -> detail.getString(R.string.pickup_two_hour_code_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.imgSenderArrow.getVisibility());

        detail.verifyCodeCallback.onCodeSubmit("6688");
        GatewayConnection.await(() -> detail.imgSenderArrow.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anOrderConfirmedWithOnlineChargeGoesToThePreviewWithIt() {
        OrderInfoBean order = firstOrder();
        order.setPartnerId("wechatMiniZtoHelper"); // the partner whose orders offer online charge
        order.setSendMobile("13900000002"); // a sender on record
        TwoHourDetailActivity detail = open(order);
        detail.verifyCodeCallback.onCodeSubmit("6688");
        GatewayConnection.await(() -> detail.imgSenderArrow.getVisibility() == View.VISIBLE
                && ((TwoHourDetailPresenterImpl) detail.presenter).freight != null);
        detail.findViewById(com.evrovel.zto.sys.R.id.switch_online_charge_id).performClick();
        GatewayConnection.await(detail::isOnlineChargeOn);

        detail.findViewById(com.evrovel.zto.sys.R.id.btn_confirm).performClick();
        RealNameTestSupport.waitFor(() -> "李* 110105********002X".equals(RealNameTestSupport.dialogMessage()));
        RealNameTestSupport.pressDialog(DialogInterface.BUTTON_POSITIVE);
        GatewayConnection.await(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        LudanRequest request = (LudanRequest) Shadows.shadowOf(detail).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(Integer.valueOf(1), request.getOrderPayType());
    }
}
