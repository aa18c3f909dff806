package com.brivitro.iamaccount.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivitro.iamaccount.GenericActivity;
import com.brivitro.iamaccount.R;
import com.brivitro.iamaccount.SDKConfig;
import com.brivitro.iamaccount.SDKHelper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountActionsAccess;
import server.CourierServer;

/**
 * The IAM SDK's SMS login: the screen takes its config from the server, sends the code, and the
 * code screen logs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginFragmentTest {

    @Before
    public void setUp() {
        SDKConfig.init(RuntimeEnvironment.getApplication(), "YOUR_IAM_APP_ID", CourierServer.start());
        SDKHelper.setUser(null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static GenericActivity launched() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GenericActivity.class, intent).setup().get();
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        SmsLoginFragment.start(RuntimeEnvironment.getApplication(), null);
        GenericActivity smsScreen = launched();
        SmsLoginFragment fragment = (SmsLoginFragment) smsScreen.getSupportFragmentManager().findFragmentById(R.id.iamaccount_container);
        // the config names a protocol: sending waits for its box
        waitFor(() -> fragment.mBinding.cbProtocol.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.mBinding.tvPwdLogin.getVisibility());
        assertEquals("中国（+86）", fragment.mBinding.tvCountry.getText().toString());

        fragment.mBinding.etMobile.setText("13800000001");
        assertFalse(fragment.mBinding.btnSendSms.isEnabled());
        fragment.mBinding.cbProtocol.setChecked(true);
        assertTrue(fragment.mBinding.btnSendSms.isEnabled());
        fragment.mBinding.btnSendSms.performClick();
        waitFor(() -> LoginManager.sLoginToken != null && "13800000001".equals(LoginManager.sLoginToken.mobile)
                && shadowOf(smsScreen).peekNextStartedActivity() != null);

        GenericActivity codeScreen = Robolectric.buildActivity(GenericActivity.class,
                shadowOf(smsScreen).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) codeScreen.findViewById(R.id.et_code)).setText(AccountActionsAccess.smsCode("13800000001"));
        codeScreen.findViewById(R.id.btn_verify).performClick();
        waitFor(() -> SDKHelper.hasLogged());
        assertEquals("02100.001", SDKHelper.getUser().username);
        assertTrue(codeScreen.isFinishing());
    }
}
