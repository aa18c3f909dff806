package com.brivitro.ztohand.smssend;

import static com.brivitro.ztohand.smssend.SmsReplyTest.await;
import static com.brivitro.ztohand.smssend.SmsReplyTest.smsBalance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.smssend.addtemplate.AddTemplateActivity;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.SendLogsEntity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.record.GateWayType;
import com.brivitro.ztohand.smssend.record.SMSRecordActivity;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The SMS home as the operation menu opens it: a template of "my templates" opens the send page with
 * it; a receiver added there gets the message, which shows in the send records and is paid from the
 * balance; with no receiver nothing is sent. An own template is edited (renamed, a bill code tag
 * inserted) and kept so on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SmsHomeTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    private static SendMsgActivity sendPageFromHome() {
        SendMsgHomeActivity home = Robolectric.buildActivity(SendMsgHomeActivity.class).setup().get();
        RecyclerView templates = home.findViewById(R.id.recyclerView);
        await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() > 0);
        templates.measure(0, 0);
        templates.layout(0, 0, 1080, 1920);
        templates.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SendMsgActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SendMsgActivity.class, intent).setup().get();
    }

    @Test
    public void templateIsSentAndRecorded() {
        SendMsgActivity send = sendPageFromHome();
        int balance = smsBalance();
        ((EditText) send.findViewById(R.id.et_phone)).setText("13900000021");
        ((EditText) send.findViewById(R.id.et_bill_code)).setText("731000000021");
        send.findViewById(R.id.tv_add).performClick();
        RecyclerView receivers = send.findViewById(R.id.recycler_send_list);
        assertEquals(1, receivers.getAdapter().getItemCount());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        send.findViewById(R.id.tv_send).performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance - 1, smsBalance());

        SMSRecordActivity records = Robolectric.buildActivity(SMSRecordActivity.class,
                new Intent().putExtra("gateway_status", GateWayType.SELECT_ALL)).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        SendLogsEntity last = (SendLogsEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        assertEquals("13900000021", last.getMobile());
    }

    @Test
    public void ownTemplateIsEdited() {
        SendMsgHomeActivity home = Robolectric.buildActivity(SendMsgHomeActivity.class).setup().get();
        RecyclerView templates = home.findViewById(R.id.recyclerView);
        await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() > 0);
        templates.measure(0, 0);
        templates.layout(0, 0, 1080, 1920);
        PersonalTemplateEntity first = (PersonalTemplateEntity) ((BaseQuickAdapter<?, ?>) templates.getAdapter()).getItem(0);
        templates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEdit).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        AddTemplateActivity edit = Robolectric.buildActivity(AddTemplateActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.et_template_name);
        assertEquals(first.getName(), name.getText().toString());
        EditText content = edit.findViewById(R.id.et_template_content);
        assertTrue(content.getText().toString().endsWith(first.getTemplateContent()));

        name.setText("改过的模板");
        content.setSelection(content.length());
        edit.findViewById(R.id.tv_insert_order).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_save).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(android.R.id.button1).performClick();
        await(edit::isFinishing);

        List<PersonalTemplateEntity> mine = new ArrayList<>();
        SmsApi.getInstance().requestPersonalTemplates(new NetCallback<Response<ArrayList<PersonalTemplateEntity>>>() {
            @Override
            public void onSuccess(Response<ArrayList<PersonalTemplateEntity>> response) {
                mine.addAll(response.getResult());
            }
        });
        await(() -> !mine.isEmpty());
        PersonalTemplateEntity edited = null;
        for (PersonalTemplateEntity template : mine) {
            if (first.getId().equals(template.getId())) {
                edited = template;
            }
        }
        assertEquals("改过的模板", edited.getName());
        assertTrue(edited.getTemplateContent().endsWith("${BillCode}"));
    }

    @Test
    public void noReceiverIsRefused() {
        SendMsgActivity send = sendPageFromHome();
        int balance = smsBalance();
        send.findViewById(R.id.tv_send).performClick();
        assertEquals("请添加收件人手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(balance, smsBalance());
        assertNull(Shadows.shadowOf(send).getNextStartedActivity());
    }
}
