package com.brivitro.ztohand.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brivitro.toolbox.core.callback.AuthResultCallback;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;
import com.brivitro.ztohand.realname.sender.RealNameSenderInfoActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The unified real-name check as pickup runs it before recording a bill (RealNamePresenter with
 * the scene code, the bill and the sender's mobile): a sender on record is confirmed by the
 * courier, an unknown sender is registered first and checked again, a refused confirmation asks
 * for the sender's registration and leaving it cancels the check; the monthly-settlement form's
 * RealNameCallback hears the bill's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNamePresenterTest {

    private final List<String> outcomes = new ArrayList<>();
    private RealNameActivity host;

    @Before
    public void setUp() {
        RealNameTestSupport.login();
        host = Robolectric.buildActivity(RealNameActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        RealNameTestSupport.logout();
    }

    /** As the pickup detail starts it: no earlier answer, the bill, the sender's mobile and address. */
    private RealNamePresenter check(String billCode, String mobile) {
        RealNamePresenter presenter = new RealNamePresenter(host, RealNamePresenter.SCENE_CODE_01, null, billCode, mobile, "上海市浦东新区");
        presenter.setCallback(new RealNamePresenter.RealNameCallback() {
            @Override
            public void onResult(RealNameResponse response) {
                outcomes.add("result " + response.getRealNameInfo().getUserId());
            }

            @Override
            public void onCancel(int realNameScene) {
                outcomes.add("cancel " + realNameScene);
            }
        });
        presenter.onComplete();
        return presenter;
    }

    private RealNameSenderInfoActivity senderScreen() {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RealNameSenderInfoActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RealNameSenderInfoActivity.class, started).setup().get();
    }

    @Test
    public void senderOnRecordIsConfirmedByTheCourier() {
        check("731234567821", "13900000002");
        RealNameTestSupport.waitFor(() -> "李* 110105********002X".equals(RealNameTestSupport.dialogMessage()));
        RealNameTestSupport.pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[result U0001]", outcomes.toString());
    }

    @Test
    public void unknownSenderIsRegisteredThenCheckedAgain() {
        check("731234567822", "13900000041");
        RealNameTestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        RealNameSenderInfoActivity sender = senderScreen();
        assertEquals("13900000041", ((EditText) sender.findViewById(R.id.edt_jijianPhone)).getText().toString());
        ((EditText) sender.findViewById(R.id.edt_realName)).setText("赵六");
        ((EditText) sender.findViewById(R.id.edt_idNumber)).setText("110101199003071233");
        sender.findViewById(R.id.btn_complete).performClick();
        RealNameTestSupport.waitFor(() -> "赵* 110101********1233".equals(RealNameTestSupport.dialogMessage()));
        RealNameTestSupport.pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("result U"));
    }

    @Test
    public void refusedConfirmationAsksForTheSenderAndLeavingCancels() {
        check("731234567823", "13900000002");
        RealNameTestSupport.waitFor(() -> RealNameTestSupport.dialogMessage() != null && !RealNameTestSupport.dialogMessage().isEmpty());
        RealNameTestSupport.pressDialog(DialogInterface.BUTTON_NEGATIVE);
        RealNameSenderInfoActivity sender = senderScreen();
        assertEquals("李四", ((EditText) sender.findViewById(R.id.edt_realName)).getText().toString());
        sender.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("[cancel " + RealNamePresenter.TYPE_SENDER + "]", outcomes.toString());
    }

    @Test
    public void monthlySettlementHearsTheBillsOutcome() {
        RealNamePresenter presenter = new RealNamePresenter(host, RealNamePresenter.SCENE_CODE_05, "731234567824", "13900000042", "上海市");
        presenter.setCallback(new RealNameCallback() {
            @Override
            public void onScanSenderInfoSucc(RspSenderInfoBeanByScan info, AuthResultCallback<RealNameBean> callback) {
                outcomes.add("sender " + info.getMobile());
            }

            @Override
            public void onScanSenderInfoFailed() {
                super.onScanSenderInfoFailed();
                outcomes.add("no sender");
            }

            @Override
            public void onRealNameAuthSucc(String billCode) {
                outcomes.add("passed " + billCode);
            }

            @Override
            public void onRealNameAuthFailed(String billCode, String errorMsg) {
                outcomes.add("failed " + billCode);
            }
        });
        // an unknown sender has no record to hand over
        presenter.onComplete();
        RealNameTestSupport.waitFor(() -> !outcomes.isEmpty());
        assertEquals("[no sender]", outcomes.toString());

        outcomes.clear();
        RealNamePresenter known = new RealNamePresenter(host, RealNamePresenter.SCENE_CODE_05, "731234567825", "13900000002", "上海市");
        known.setCallback(new RealNameCallback() {
            @Override
            public void onScanSenderInfoSucc(RspSenderInfoBeanByScan info, AuthResultCallback<RealNameBean> callback) {
                outcomes.add("sender " + info.getMobile());
            }

            @Override
            public void onRealNameAuthSucc(String billCode) {
                outcomes.add("passed " + billCode);
            }

            @Override
            public void onRealNameAuthFailed(String billCode, String errorMsg) {
                outcomes.add("failed " + billCode);
            }
        });
        known.onComplete();
        RealNameTestSupport.waitFor(() -> "李* 110105********002X".equals(RealNameTestSupport.dialogMessage()));
        RealNameTestSupport.pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[passed 731234567825]", outcomes.toString());
    }
}
