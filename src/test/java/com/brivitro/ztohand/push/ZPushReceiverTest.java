package com.brivitro.ztohand.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brivitro.framework.push.BasePushReceiver;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.task.DeliveryTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push of the AI-call result (INTELLIGENT_CALL) reaches the app's push receiver through the
 * push framework's broadcast and opens the task list on the pending tab, filtered as from the home
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZPushReceiverTest {

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
    }

    @After
    public void tearDown() {
        DeliveryTestSupport.logout();
    }

    @Test
    public void anAiCallPushOpensTheFilteredTaskList() {
        Application app = RuntimeEnvironment.getApplication();
        PushNotificationMessage message = new PushNotificationMessage();
        message.notificationTitle = "智能外呼结果";
        message.notificationExtras = "{\"type\":\"INTELLIGENT_CALL\",\"content\":\"\"}";
        Intent broadcast = new Intent(BasePushReceiver.ACTION_RECEIVE_MESSAGE);
        broadcast.addCategory(app.getPackageName());
        broadcast.setPackage(app.getPackageName());
        broadcast.putExtra("pushNotificationMessage", message);
        broadcast.putExtra("actionType", PushNotificationMessage.TYPE_MESSAGE_OPENED);
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DeliveryTaskActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("data", -1));
        assertTrue(opened.getBooleanExtra("filter", false));
    }
}
