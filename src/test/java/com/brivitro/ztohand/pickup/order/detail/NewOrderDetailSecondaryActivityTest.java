package com.brivitro.ztohand.pickup.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brivitro.base.net.NetworkObserver;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.OrderDetailRequest;
import com.brivitro.ztohand.api.entity.response.OrderDetailResponse;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.pickup.api.PickupApi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.CourierServer;

/**
 * An order notice opens the order detail the way the push receiver does: the order is asked for
 * (ORDER_DETAIL), and the detail screen shows it; an unknown order ends in the observer's error.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOrderDetailSecondaryActivityTest {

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

    private static void ask(String orderCode, AtomicReference<Object> result) {
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderCode(orderCode);
        request.setType("0");
        PickupApi.getOrderDetail(request, new NetworkObserver<OrderDetailResponse>() {
            @Override
            public void onSuccess(OrderDetailResponse response) {
                result.set(response);
            }

            @Override
            public void onFailure(Throwable e) {
                result.set(e);
            }
        });
        GatewayConnection.await(() -> result.get() != null);
    }

    @Test
    public void anOrderNoticeOpensTheOrderDetail() {
        AtomicReference<Object> result = new AtomicReference<>();
        ask("1226121500001", result);
        OrderDetailResponse response = (OrderDetailResponse) result.get();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailSecondaryActivity.class)
                .putExtra("data", response);
        NewOrderDetailSecondaryActivity detail = Robolectric.buildActivity(NewOrderDetailSecondaryActivity.class, intent).setup().get();
        assertEquals("1226121500001", detail.getItem().getOrderCode());
        TextView receiver = detail.findViewById(R.id.tvOrderDetailReceiver);
        assertTrue(receiver.getText().toString().contains("王五"));
    }

    @Test
    public void anUnknownOrderEndsInTheObserversError() {
        AtomicReference<Object> result = new AtomicReference<>();
        ask("1226129999999", result);
        assertTrue(result.get() instanceof Throwable);
    }
}
