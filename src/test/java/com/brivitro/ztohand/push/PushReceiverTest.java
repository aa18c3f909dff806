package com.brivitro.ztohand.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.pickup.order.detail.NewOrderDetailSecondaryActivity;
import com.brivitro.ztohand.web.newweb.XWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * A tapped JPush notice is handled once: it goes through the push framework to ZPushReceiver, and
 * PushReceiver (declared for JPush's registration and message broadcasts) does not take the same
 * notice again. A new-order notice opens its order detail once, a notice with a page that page once.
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
    public void aTappedNoticeOpensItsPageOnce() {
        assertEquals(Collections.singletonList(NewOrderDetailSecondaryActivity.class.getName()),
                pagesOpenedBy("{\"type\":\"ORDER_REC\",\"content\":\"1226121500001\"}"));
        assertEquals(Collections.singletonList(XWebActivity.class.getName()),
                pagesOpenedBy("{\"type\":\"9\",\"content\":\"https://h5.example/notice.html\"}"));
    }

    private static List<String> pagesOpenedBy(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        message.msgId = "jpush-" + extras.hashCode();
        message.notificationTitle = "通知";
        message.notificationExtras = extras;
        JPushInterface.notificationOpened(app, message);

        List<String> opened = new ArrayList<>();
        DeliveryTestSupport.waitFor(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                opened.add(next.getComponent().getClassName());
            }
            return !opened.isEmpty();
        });
        DeliveryTestSupport.awaitAnswers();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        return opened;
    }
}
