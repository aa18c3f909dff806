package com.brivitro.ztohand.smssend;

import static com.brivitro.ztohand.smssend.SmsReplyTest.await;
import static com.brivitro.ztohand.smssend.SmsReplyTest.balance;
import static com.brivitro.ztohand.smssend.SmsReplyTest.smsBalance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.config.ClientConfig;
import com.brivitro.ztohand.smssend.addtemplate.AddTemplateActivity;
import com.brivitro.ztohand.smssend.addtemplate.EditSystemTemplateActivity;
import com.brivitro.ztohand.smssend.tabpager.systemtemplate.SystemTemplateFragment;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.SendLogsEntity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.record.GateWayType;
import com.brivitro.ztohand.smssend.record.SMSRecordActivity;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.google.android.material.tabs.TabLayout;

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
 * inserted) and kept so on the server. A voice message goes to the receivers with a full mobile number
 * (a masked one stays listed); with the client configs fetched, the home shows its five tabs.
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

    static SendMsgActivity sendPageFromHome() {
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

    private static void saveDraft(String phone, String billCode) {
        SendMsgActivity send = sendPageFromHome();
        add(send, phone, billCode);
        send.onBackPressed();
        android.app.AlertDialog keep = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        keep.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isFinishing());
    }

    private static org.robolectric.android.controller.ActivityController<SendMsgActivity> openDraft(int index) {
        android.app.Activity drafts = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SendMsgActivity.startDraft(drafts, index);
        return Robolectric.buildActivity(SendMsgActivity.class, Shadows.shadowOf(drafts).getNextStartedActivity()).setup();
    }

    @Test
    public void anEditedDraftKeepsTheOtherDrafts() {
        saveDraft("13900000026", "731000000026");
        saveDraft("13900000027", "731000000027");
        // the older draft is opened and the page goes to the background twice, saving it each time
        openDraft(1).pause().stop().restart().resume().pause().stop();

        SendMsgActivity draft = openDraft(1).get();
        RecyclerView receivers = draft.findViewById(R.id.recycler_send_list);
        assertEquals(1, receivers.getAdapter().getItemCount());
        SendSMSEntity other = (SendSMSEntity) ((BaseQuickAdapter<?, ?>) receivers.getAdapter()).getItem(0);
        assertEquals("13900000027", other.getPhone());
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

    private static void add(SendMsgActivity send, String phone, String billCode) {
        ((EditText) send.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) send.findViewById(R.id.et_bill_code)).setText(billCode);
        send.findViewById(R.id.tv_add).performClick();
        // the page's clicks take one at a time: the next is let through once the main looper has run
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void voiceMessageGoesToFullNumbersOnly() {
        SendMsgActivity send = sendPageFromHome();
        int voice = balance().getVoiceCount();
        int sms = smsBalance();
        add(send, "13900000024", "731000000024");
        // the bill's receiver is known by a masked number only: no call can reach it
        add(send, "", "731000000003");
        RecyclerView receivers = send.findViewById(R.id.recycler_send_list);
        await(() -> receivers.getAdapter().getItemCount() == 2);
        send.findViewById(R.id.cb_voice).performClick();
        assertTrue(((CheckBox) send.findViewById(R.id.cb_voice)).isChecked());
        send.findViewById(R.id.tv_send).performClick();
        await(() -> "发送失败1条！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(voice - 1, balance().getVoiceCount());
        assertEquals(sms, smsBalance());
        assertEquals(1, receivers.getAdapter().getItemCount());
    }

    @Test
    public void homeShowsTheFiveTabsOfTheClientConfig() {
        java.util.concurrent.atomic.AtomicInteger changes = new java.util.concurrent.atomic.AtomicInteger();
        ClientConfig.getInstance().addChangeListener(changes::incrementAndGet);
        ClientConfig.getInstance().register();
        await(() -> changes.get() > 0);
        SendMsgHomeActivity home = Robolectric.buildActivity(SendMsgHomeActivity.class).setup().visible().get();
        TabLayout tabs = home.findViewById(R.id.tab_msg_home);
        assertEquals(5, tabs.getTabCount());
        assertEquals("系统模板", String.valueOf(tabs.getTabAt(1).getText()));
        android.view.View tab = tabs.getTabAt(1).view;
        assertTrue(tab.getWidth() > 0);
        tab.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SystemTemplateFragment system = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SystemTemplateFragment) {
                system = (SystemTemplateFragment) f;
            }
        }
        RecyclerView templates = system.getView().findViewById(R.id.recyclerView);
        await(() -> templates.getAdapter().getItemCount() == 4);
        templates.measure(0, 0);
        templates.layout(0, 0, 1080, 1920);
        // the appointment template has places to fill in: it opens the fill-in page
        templates.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(EditSystemTemplateActivity.class.getName(), intent.getComponent().getClassName());
    }
}
