package com.milavan.sdk.user.push;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.SdkTestSupport;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's pushes once the courier is logged in: each kind of message becomes its notification,
 * a cancellation only when it is the courier's own order, and a kick logs out only its own user.
 */
@RunWith(RobolectricTestRunner.class)
public class ACCSListenerTest {

    private static void push(String json) {
        ACCSPushManager.dispatchMessage(json.getBytes(StandardCharsets.UTF_8), "1001");
    }

    private static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    private static String title(int id) {
        Notification notification = notification(id);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(int id) {
        return String.valueOf(notification(id).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** Logs the courier in and waits for the push login that follows it (the listeners, then the bound user). */
    private static void loginWithPushes() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        SdkTestSupport.awaitPushLogin("1001");
    }

    @Test
    public void eachKindOfPushIsNotifiedAsItsOwn() throws Exception {
        loginWithPushes();

        push("{\"message_type\":6,\"description\":\"收入2元\"}");
        assertEquals("您有新的收入消息", title(6));
        assertEquals("收入2元", text(6));

        push("{\"message_type\":10,\"task_list\":{\"task_dto\":[{\"sender_user_name\":\"王女士\",\"package_type\":\"文件\"}]}}");
        assertEquals("王女士需要寄文件，请快速响应", text(10));
        push("{\"message_type\":11}");
        assertEquals("您有新的[公司派单],点击查看您的订单", text(11));
        push("{\"message_type\":12}");
        assertEquals("您有新的[追单],点击查看您的订单", text(12));

        push("{\"message_type\":17,\"order_id\":90001,\"cancel_type\":2,\"cancel_user_name\":\"王女士\"}");
        assertNull(title(17));
        push("{\"message_type\":17,\"order_id\":90001,\"cancel_type\":1,\"cancel_user_name\":\"王女士\"}");
        assertEquals("王女士取消了寄件订单", text(17));

        push("{\"message_type\":18,\"task_info\":{\"order_id\":90001,\"real_price\":\"12\",\"task_status\":30,"
                + "\"sender_user_name\":\"王女士\"}}");
        assertEquals("王女士支付了寄件订单，支付金额为12元", text(18));
        push("{\"message_type\":3002,\"appointment_err_msg\":\"柜子欠款未付\"}");
        assertEquals("自提柜投件", title(18));

        push("{\"message_type\":21,\"order_id\":\"90002\",\"message_detail\":\"任务已改派\"}");
        assertEquals("任务已改派", text(99));
        push("{\"message_type\":99,\"title\":\"系统通知\",\"description\":\"明天停电\"}");
        assertEquals("系统通知", title(99));
        assertEquals("明天停电", text(99));
    }

    @Test
    public void aKickLogsOutOnlyItsOwnUser() throws Exception {
        loginWithPushes();
        push("{\"message_type\":2000,\"cn_user_id\":\"9999\",\"message\":\"您的账号在其他设备登录\"}");
        assertTrue(CNCourierSDK.instance().isLogin());

        push("{\"message_type\":2000,\"cn_user_id\":\"1001\",\"message\":\"您的账号在其他设备登录\"}");
        waitFor(() -> !CNCourierSDK.instance().isLogin());
        assertFalse(CNCourierSDK.instance().isLogin());
    }
}
