package com.brivitro.ztohand.realname.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.ztohand.realname.RealNameActivity;
import com.brivitro.ztohand.realname.RealNameTestSupport;
import com.brivitro.ztohand.realname.history.RealNameHistoryActivity;
import com.brivitro.ztohand.realname.idcard.CollectionIDCardInfoActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Sender registration as the real-name shipping screen opens it: an unknown phone asks for the
 * sender's real name, the sender screen registers it (a malformed ID number is refused on the
 * spot), the screen binds a bill to the new sender, and the day's history lists it; the ID card
 * read by NFC fills the sender form; the document types come from the server and one is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameSenderTest {

    @Before
    public void setUp() {
        RealNameTestSupport.login();
    }

    @After
    public void tearDown() {
        RealNameTestSupport.logout();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the sender screen from the real-name screen for this (unregistered) phone. */
    private static RealNameSenderInfoActivity openSender(RealNameActivity realName, String phone) {
        type(realName, R.id.edt_country_sender_mobile, phone);
        realName.findViewById(R.id.tv_country_query_user_by_phone).performClick();
        RealNameTestSupport.waitFor(() -> "该寄件人未实名，请先实名".equals(ShadowToast.getTextOfLatestToast()));
        realName.findViewById(R.id.tv_country_user_info).performClick();
        Intent started = shadowOf(realName).getNextStartedActivity();
        assertEquals(RealNameSenderInfoActivity.class.getName(), started.getComponent().getClassName());
        RealNameSenderInfoActivity sender = Robolectric.buildActivity(RealNameSenderInfoActivity.class, started).setup().get();
        assertEquals(phone, text(sender, R.id.edt_jijianPhone));
        return sender;
    }

    @Test
    public void registeredSenderIsBoundToTheBillAndFoundInHistory() {
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        RealNameSenderInfoActivity sender = openSender(realName, "13900000031");
        type(sender, R.id.edt_realName, "王五");
        type(sender, R.id.edt_idNumber, "110101199003071233");
        sender.findViewById(R.id.btn_complete).performClick();
        RealNameTestSupport.waitFor(sender::isFinishing);
        assertEquals("王五", text(realName, R.id.tv_country_sender_name));
        assertEquals("110101199003071233", text(realName, R.id.tv_country_id_number));

        type(realName, R.id.edt_billcode, "731234567801");
        realName.findViewById(R.id.btn_input_finish).performClick();
        assertTrue(realName.findViewById(R.id.btn_complete).isEnabled());
        realName.findViewById(R.id.btn_complete).performClick();
        RealNameTestSupport.waitFor(() -> "实名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(realName, R.id.tv_country_sender_name));

        realName.findViewById(com.brivitro.ui.R.id.toolbar_right).performClick();
        Intent history = shadowOf(realName).getNextStartedActivity();
        RealNameHistoryActivity records = Robolectric.buildActivity(RealNameHistoryActivity.class, history).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        RealNameTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("731234567801", text(records, R.id.tv_billcode));
        assertEquals("王五", text(records, R.id.tv_sender_name));
        assertTrue(text(records, R.id.tv_realName_count).startsWith("今日共实名："));
    }

    @Test
    public void malformedIdNumberIsRefusedBeforeAnyUpload() {
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        RealNameSenderInfoActivity sender = openSender(realName, "13900000032");
        type(sender, R.id.edt_realName, "王五");
        type(sender, R.id.edt_idNumber, "110101199003071235");
        sender.findViewById(R.id.btn_complete).performClick();
        assertEquals("身份证号码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(sender.isFinishing());

        // leaving the screen leaves the real-name screen without a sender
        sender.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(sender.isFinishing());
        assertEquals("", text(realName, R.id.tv_country_sender_name));
    }

    @Test
    public void idCardReadByNfcFillsTheForm() {
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        RealNameSenderInfoActivity sender = openSender(realName, "13900000033");
        sender.findViewById(R.id.LinearLayout_getSenderInfo).performClick();
        ShadowActivity.IntentForResult collect = shadowOf(sender).getNextStartedActivityForResult();
        assertEquals(CollectionIDCardInfoActivity.class.getName(), collect.intent.getComponent().getClassName());

        Intent holder = new Intent().putExtra(CollectionIDCardInfoActivity.COLLECTION_TYPE_KEY, "NFC")
                .putExtra("name", "李四").putExtra("idNum", "11010519491231002X");
        shadowOf(sender).receiveResult(collect.intent, Activity.RESULT_OK, holder);
        assertEquals("李四", text(sender, R.id.edt_realName));
        assertEquals("11010519491231002X", text(sender, R.id.edt_idNumber));
        assertEquals("居民身份证", text(sender, R.id.tv_documentTpye));

        // a card that could not be read fills nothing
        type(sender, R.id.edt_realName, "");
        shadowOf(sender).receiveResult(collect.intent, Activity.RESULT_OK,
                new Intent().putExtra(CollectionIDCardInfoActivity.COLLECTION_TYPE_KEY, "NFC"));
        assertEquals("", text(sender, R.id.edt_realName));
    }

    @Test
    public void documentTypesAreLoadedAndOneIsChosen() {
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        RealNameSenderInfoActivity sender = openSender(realName, "13900000034");
        sender.findViewById(R.id.tv_documentTpye).performClick();
        RealNameTestSupport.waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.view.ViewGroup types = (android.view.ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        assertEquals(6, types.getChildCount());
        assertEquals("护照", ((TextView) types.getChildAt(2)).getText().toString());
        types.getChildAt(2).performClick();
        assertEquals("护照", text(sender, R.id.tv_documentTpye));
    }
}
