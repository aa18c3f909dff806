package com.brivitro.ztohand.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.task.detail.DeliveryTaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * A tapped JPush notice of a new order (ORDER_REC) reaches PushReceiver as JPush's own broadcast,
 * which asks the gateway for the order (ORDER_DETAIL) and opens its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
    }

    @After
    public void tearDown() {
        DeliveryTestSupport.logout();
    }

    @Test
    public void aTappedOrderNoticeOpensTheOrderDetail() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        message.msgId = "jpush-1";
        message.notificationTitle = "新订单";
        message.notificationExtras = "{\"type\":\"ORDER_REC\",\"content\":\"1226121500001\"}";
        JPushInterface.notificationOpened(app, message);

        AtomicReference<Intent> opened = new AtomicReference<>();
        DeliveryTestSupport.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (DeliveryTaskDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened.set(next);
                }
            }
            return opened.get() != null;
        });
        DeliveryTaskDetailActivity detail = Robolectric.buildActivity(DeliveryTaskDetailActivity.class, opened.get()).setup().get();
        assertEquals("1226121500001", detail.getItem().getOrderCode());
    }
}
