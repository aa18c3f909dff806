package com.brivitro.ztohand.smssend;

import static com.brivitro.ztohand.smssend.SmsReplyTest.await;
import static com.brivitro.ztohand.smssend.SmsReplyTest.smsBalance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.SMSTimingRecordEntity;
import com.brivitro.ztohand.smssend.api.entity.request.NoticeRequest;
import com.brivitro.ztohand.smssend.api.entity.request.Receivers;
import com.brivitro.ztohand.smssend.api.entity.request.SMSTimingRecordRequest;
import com.brivitro.ztohand.smssend.api.entity.response.SMSTimingRecordResponse;
import com.brivitro.ztohand.smssend.record.SMSTimingRecordActivity;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;
import com.brivitro.ztohand.smssend.send.SmsTimingActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A timed message as the send page leaves it: it waits as a task (paid for), its detail page lists
 * its receivers, and deleting it cancels the task and gives the balance back; a task whose time has
 * come is sent and can no longer be changed. In the day's last hour the send page offers the next
 * days' times, and the task lists at the time picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SmsTimingTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    private static void sendTimed(String executeTime, String... mobiles) {
        NoticeRequest request = new NoticeRequest();
        request.setContent("您的快递${BillCode}今天下午派送");
        request.setExecuteTime(executeTime);
        request.setTemplateCode("T001");
        List<Receivers> receivers = new ArrayList<>();
        for (String mobile : mobiles) {
            Receivers receiver = new Receivers();
            receiver.setMobile(mobile);
            receiver.setBillCode("7310000" + mobile.substring(6));
            receivers.add(receiver);
        }
        request.setReceiverParam(receivers);
        boolean[] done = {false};
        SmsApi.getInstance().sendNotice(request, new NetCallback<Response<List<Receivers>>>() {
            @Override
            public void onSuccess(Response<List<Receivers>> response) {
                assertTrue(response.getMessage(), response.isStatus());
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    private static List<SMSTimingRecordEntity> tasks() {
        List<SMSTimingRecordEntity> tasks = new ArrayList<>();
        boolean[] done = {false};
        SMSTimingRecordRequest request = new SMSTimingRecordRequest();
        request.setPageIndex(1);
        request.setPageSize(100);
        SmsApi.getInstance().queryTimingRecords(request, new NetCallback<Response<SMSTimingRecordResponse>>() {
            @Override
            public void onSuccess(Response<SMSTimingRecordResponse> response) {
                tasks.addAll(response.getResult().getItems());
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return tasks;
    }

    private static SmsTimingActivity open(SMSTimingRecordEntity task) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SmsTimingActivity.startForResult(host, task, 1);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SmsTimingActivity.class, intent).setup().get();
    }

    private static String inHours(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    @Test
    public void deletedTaskIsCancelledAndRefunded() {
        int balance = smsBalance();
        sendTimed(inHours(5), "13900000011", "13900000012");
        assertEquals(balance - 2, smsBalance());
        SMSTimingRecordEntity task = tasks().get(0);
        assertEquals(0, task.getStatus());
        assertEquals(2, task.getCount());

        SmsTimingActivity activity = open(task);
        RecyclerView receivers = activity.findViewById(R.id.rv_timing_address);
        await(() -> receivers.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) activity.findViewById(R.id.tv_timing_content)).getText().toString().contains("今天下午派送"));

        activity.findViewById(R.id.tv_timing_delete).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(android.R.id.button1).performClick();
        await(activity::isFinishing);
        assertEquals(SmsTimingActivity.RESULT_CHANGED, Shadows.shadowOf(activity).getResultCode());
        assertEquals(-2, tasks().get(0).getStatus());
        assertEquals(balance, smsBalance());
    }

    @Test
    public void dueTaskIsSentAndLocked() {
        sendTimed(inHours(-1), "13900000013");
        SMSTimingRecordEntity task = tasks().get(0);
        assertEquals(1, task.getStatus());

        SmsTimingActivity activity = open(task);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_timing_actions).getVisibility());
        assertFalse(activity.isFinishing());
    }

    private static List<NumberPicker> pickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void lastHourOfTheDayTimesTomorrow() {
        // a zone in which the host's clock reads 23:30 now
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int offset = (23 * 60 + 30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 1440) % 1440;
        TimeZone host = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT+%02d:%02d", offset / 60, offset % 60)));
        try {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            String day = new SimpleDateFormat("MM-dd", Locale.CHINA).format(tomorrow.getTime());
            SendMsgActivity send = SmsHomeTest.sendPageFromHome();
            TextView time = send.findViewById(R.id.tv_send_time);
            await(() -> time.getText().toString().startsWith(day + " 00:"));
            ((EditText) send.findViewById(R.id.et_phone)).setText("13900000031");
            ((EditText) send.findViewById(R.id.et_bill_code)).setText("731000000031");
            send.findViewById(R.id.tv_add).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            time.performClick();
            android.app.Dialog picker = ShadowDialog.getLatestDialog();
            List<NumberPicker> columns = pickers(picker.getWindow().getDecorView(), new ArrayList<>());
            assertEquals(Arrays.asList("明", "后"), Arrays.asList(columns.get(0).getDisplayedValues()));
            columns.get(1).setValue(8);
            picker.findViewById(android.R.id.button1).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(day + " 08:00", time.getText().toString());
            send.findViewById(R.id.tv_send).performClick();
            await(send::isFinishing);

            SMSTimingRecordActivity records = Robolectric.buildActivity(SMSTimingRecordActivity.class).setup().get();
            RecyclerView list = records.findViewById(R.id.recyclerView);
            await(() -> list.getAdapter().getItemCount() > 0);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            TextView listed = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_save_time);
            assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime()) + " 08:00",
                    listed.getText().toString().substring(0, 16));
        } finally {
            TimeZone.setDefault(host);
        }
    }

    @Test
    public void lastMinutesOfTheDayMoveATaskToTomorrow() {
        // a zone in which the host's clock reads 23:45 now: the picker starts at tomorrow's 00:00
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int offset = (23 * 60 + 45 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 1440) % 1440;
        TimeZone host = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT+%02d:%02d", offset / 60, offset % 60)));
        try {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            SMSTimingRecordEntity task = new SMSTimingRecordEntity();
            task.setTempCode("T001");
            task.setContent("您的快递${BillCode}今天下午派送");
            task.setExecuteTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(tomorrow.getTime()));
            SmsTimingActivity activity = open(task);

            activity.findViewById(R.id.tv_timing_change).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            android.app.Dialog picker = ShadowDialog.getLatestDialog();
            List<NumberPicker> columns = pickers(picker.getWindow().getDecorView(), new ArrayList<>());
            assertEquals("明", columns.get(0).getDisplayedValues()[0]);
            picker.findViewById(android.R.id.button1).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime()) + " 00:00",
                    ((TextView) activity.findViewById(R.id.tv_timing_time)).getText().toString());
        } finally {
            TimeZone.setDefault(host);
        }
    }
}
