package com.brivitro.ztohand.customer.fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.common.GatewayConnection;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A message to a WeChat sender (a fan) from the pickup screens: it needs content, goes to the
 * server and closes the screen; a sender who is no fan is refused and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class Message2FansTest {

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void forget() {
        GatewayConnection.disconnect();
    }

    private static Message2FansActivity open(String sendId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Message2FansActivity.start(caller, "张三", "13800001111", sendId, "");
        return Robolectric.buildActivity(Message2FansActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void send(Message2FansActivity page, String content) {
        ((EditText) page.findViewById(R.id.et_fan_message)).setText(content);
        page.findViewById(R.id.btn_fan_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMessageGoesToTheFan() {
        Message2FansActivity page = open("wx-0001");
        assertEquals("张三 13800001111", ((TextView) page.findViewById(R.id.tv_fan_name)).getText().toString());
        send(page, "  ");
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());

        send(page, "您的快件已揽收，感谢使用");
        GatewayConnection.await(page::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSenderWhoIsNoFanIsRefused() {
        Message2FansActivity page = open("");
        send(page, "您好");
        GatewayConnection.await(() -> "该寄件人不是粉丝，无法发送消息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }
}
