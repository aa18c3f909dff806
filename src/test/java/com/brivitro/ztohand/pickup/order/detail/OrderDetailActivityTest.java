package com.brivitro.ztohand.pickup.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivitro.base.net.NetworkObserver;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.OrderDetailRequest;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.api.entity.response.OrderDetailResponse;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupApi;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import server.PickupActionsAccess;

/**
 * Picking up an order from its detail (logged in): after the server's pre-check its waybill is
 * created from the order (createWaybill), and the list it came from drops it, an international
 * order's too when the courier goes back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    /** The order's detail as the server stand-in answers it */
    private static OrderDetailResponse orderDetail(String orderCode) {
        AtomicReference<OrderDetailResponse> order = new AtomicReference<>();
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderCode(orderCode);
        request.setType("0");
        PickupApi.getOrderDetail(request, new NetworkObserver<OrderDetailResponse>() {
            @Override
            public void onSuccess(OrderDetailResponse response) {
                order.set(response);
            }
        });
        GatewayConnection.await(() -> order.get() != null);
        return order.get();
    }

    @Test
    public void pickingUpCreatesTheWaybill() {
        OrderDetailResponse order = orderDetail("1226121500006");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra(OrderDetailActivity.EXTRA_DATA, OrderConverter.toPendingItem(order));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tvOrderDetailPickup).performClick();
        GatewayConnection.await(() -> "揽件成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PickupActionsAccess.isPickedUp("1226121500006"));
        // the list it came from drops it
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void anInternationalOrderPickedUpIsStillDroppedWhenTheCourierGoesBack() {
        // an order split off a pending one, so no order another case picks up is taken
        AtomicReference<String> code = new AtomicReference<>();
        PickupOrderApi.splitOrder("1226121500001", new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                code.set(response.getResult());
            }
        });
        GatewayConnection.await(() -> code.get() != null);
        OrderDetailResponse order = orderDetail(code.get());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra(OrderDetailActivity.EXTRA_DATA, OrderConverter.toPendingItem(order))
                .putExtra(OrderDetailActivity.EXTRA_INTERNATIONAL, new SynInternationalExpressInfoRequest());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tvOrderDetailPickup).performClick();
        GatewayConnection.await(() -> "揽件成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
