package com.milavan.sdk.sendrecord;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.SmsNotificationInfo;
import com.milavan.sdk.smsrecord.SmsNotificationDetailAdapter;
import com.milavan.sdk.smsrecord.SmsNotificationInfoViewHolder;
import com.milavan.sdk.smsrecord.SmsNotificationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.SdkActionsAccess;

/**
 * The SMS send records a courier opens through the SDK (delivery_sms_send_record): a record shows
 * its failures, opens its notifications, and a failed one sent again no longer counts as failed;
 * a resend that gets no answer closes its progress and leaves the notification failed.
 */
@RunWith(RobolectricTestRunner.class)
public class SendRecordActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aFailedNotificationIsSentAgain() throws Exception {
        SdkTestSupport.init();
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        CNCourierSDK.instance().navigateToPage(host, "delivery_sms_send_record");
        final SendRecordActivity records = Robolectric.buildActivity(SendRecordActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> records.adapter.getList().size() == 1);
        RecyclerView recordList = (RecyclerView) ((android.view.ViewGroup) records.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        View row = recordList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", text(row, R.id.send_msg_error_count_tv));
        assertEquals("条发送失败 / 已发送2条", text(row, R.id.send_msg_desc_tv));

        SdkTestSupport.tap(row.findViewById(R.id.send_msg_info_tv));
        Intent opened = shadowOf(records).getNextStartedActivity();
        final SmsNotificationListActivity page = Robolectric.buildActivity(SmsNotificationListActivity.class, opened).setup().get();
        final RecyclerView notifications = (RecyclerView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        final SmsNotificationDetailAdapter details = (SmsNotificationDetailAdapter) notifications.getAdapter();
        waitFor(() -> details.getList().size() == 2);
        SmsNotificationInfo failed = details.getList().get(1);
        assertEquals("号码停机", failed.getFailedDesc());
        notifications.scrollToPosition(3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        // two header rows (the record and the count) come before the notifications
        notifications.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.action_send_message).performClick();
        // the row sent again shows it sent
        waitFor(() -> "发送成功".equals(text(notifications.findViewHolderForAdapterPosition(3).itemView, R.id.notify_state)));

        records.adapter.reset(true);
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            RecyclerView.ViewHolder again = recordList.findViewHolderForAdapterPosition(0);
            return again != null && records.adapter.getList().size() == 1
                    && "已发送2条".equals(text(again.itemView, R.id.send_msg_desc_tv));
        });
    }

    @Test
    public void aResendTheServerNeverGetsClosesItsProgress() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SmsNotificationInfoViewHolder row = new SmsNotificationInfoViewHolder(host, new FrameLayout(host), R.layout.cn_sms_notification_info);
        SmsNotificationInfo failed = new SmsNotificationInfo();
        failed.setFailed(true);
        failed.setReceiverPhone("13900000001");
        row.setData(failed);
        String server = System.getProperty(CNApis.SERVER_PROPERTY);
        // nothing listens there: the request fails without an answer
        System.setProperty(CNApis.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            row.findViewById(R.id.action_send_message).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("发送失败", text(row.itemView, R.id.notify_state));
        } finally {
            System.setProperty(CNApis.SERVER_PROPERTY, server);
        }
    }
}
