package com.brivitro.ztohand.smssend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.response.SMSReplyEntity;
import com.brivitro.ztohand.smssend.api.entity.response.SmsCount;
import com.brivitro.ztohand.smssend.record.SMSReplyActivity;
import com.brivitro.ztohand.web.WebLauncher;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The reply thread as a push opens it (topic id in "smsInfoIntent"): the customer's replies are
 * listed, a reply is sent to the customer, shown in the thread and paid from the SMS balance; an
 * empty reply is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SmsReplyTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    static void await(BooleanSupplier done) {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the server stand-in", done.getAsBoolean());
    }

    static int smsBalance() {
        return balance().getCount();
    }

    static SmsCount balance() {
        SmsCount[] count = {null};
        SmsApi.getInstance().querySmsBalance(new NetCallback<Response<SmsCount>>() {
            @Override
            public void onSuccess(Response<SmsCount> response) {
                count[0] = response.getResult();
            }
        });
        await(() -> count[0] != null);
        return count[0];
    }

    private static SMSReplyActivity open(String topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSReplyActivity.class);
        intent.putExtra("smsInfoIntent", topicId);
        return Robolectric.buildActivity(SMSReplyActivity.class, intent).setup().get();
    }

    @Test
    public void replyIsSentInTheThread() {
        SMSReplyActivity activity = open("P100");
        RecyclerView list = activity.findViewById(R.id.lv_smsreply_show);
        await(() -> list.getAdapter().getItemCount() == 2);
        TextView phone = activity.findViewById(R.id.tv_phone);
        assertEquals("the customer's number comes with the replies", "13900000001", phone.getText().toString());
        int balance = smsBalance();

        EditText reply = activity.findViewById(R.id.edtReply);
        reply.setText("好的，已放门卫");
        activity.findViewById(R.id.tvReplySend).performClick();
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("", reply.getText().toString());
        assertEquals(balance - 1, smsBalance());

        SMSReplyActivity again = open("P100");
        RecyclerView thread = again.findViewById(R.id.lv_smsreply_show);
        await(() -> thread.getAdapter().getItemCount() == 3);
        SMSReplyEntity last = (SMSReplyEntity) ((com.chad.library.adapter.base.BaseQuickAdapter) thread.getAdapter()).getItem(2);
        assertEquals("好的，已放门卫", last.getContent());
    }

    @Test
    public void aThreadWithoutRepliesOpens() {
        SMSReplyActivity activity = open("P100");
        RecyclerView list = activity.findViewById(R.id.lv_smsreply_show);
        await(() -> list.getAdapter().getItemCount() >= 2);
        activity.onRepliesLoaded(java.util.Collections.emptyList());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aThreadOpenedAgainLoadsTheNewTopic() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), SMSReplyActivity.class);
        first.putExtra(WebLauncher.EXTRA_PARAMS, "{\"topicId\":\"P999\"}");
        ActivityController<SMSReplyActivity> page = Robolectric.buildActivity(SMSReplyActivity.class, first).setup();
        Intent again = new Intent(RuntimeEnvironment.getApplication(), SMSReplyActivity.class);
        again.putExtra(WebLauncher.EXTRA_PARAMS, "{\"topicId\":\"P100\"}");
        page.newIntent(again);
        RecyclerView list = page.get().findViewById(R.id.lv_smsreply_show);
        await(() -> list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void emptyReplyIsNotSent() {
        SMSReplyActivity activity = open("P100");
        RecyclerView list = activity.findViewById(R.id.lv_smsreply_show);
        await(() -> list.getAdapter().getItemCount() >= 2);
        int count = list.getAdapter().getItemCount();
        TextView send = activity.findViewById(R.id.tvReplySend);
        assertFalse("sending is off while the reply is empty", send.isClickable());
        send.performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertEquals(count, list.getAdapter().getItemCount());
    }
}
