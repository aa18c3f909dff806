package com.brivitro.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivitro.sso.SsoManager;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.toolbox.util.JsonUtil;


import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.AccountActionsAccess;
import server.CourierServer;

/**
 * The SMS check of a login from an unknown device: send the code (60 s countdown), enter it, and the
 * SSO token goes back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsActivityTest {

    @BeforeClass
    public static void startServer() {
        // before the Application starts, so the app's base URLs point at the stand-in
        server.CourierServer.start();
    }


    @Before
    public void setUp() {
        SsoManager.getInstance().init(RuntimeEnvironment.getApplication(), CourierServer.start(), "YOUR_SSO_APP_ID", new OkHttpClient());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void smsCheckHandsTheTokenBack() throws Exception {
        // a device the server has not seen yet
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSmsActivity.class)
                .putExtra("userCode", "02100.002").putExtra("password", "888888");
        ActivityController<LoginSmsActivity> controller = Robolectric.buildActivity(LoginSmsActivity.class, intent).setup();
        LoginSmsActivity activity = controller.get();

        assertFalse(activity.sendSmsTv.isEnabled());
        activity.mobileEt.setText("13800000002");
        assertTrue(activity.sendSmsTv.isEnabled());
        activity.sendSmsTv.performClick();
        waitFor(() -> AccountActionsAccess.smsCode("13800000002") != null && !activity.sendSmsTv.isEnabled());
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.sendSmsTv.getText().toString().endsWith("s后重新获取"));

        // a wrong code is refused with the server's message
        activity.checkCodeEt.setText("000000");
        activity.commitBt.performClick();
        waitFor(() -> activity.checkCodeErrorTv.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", activity.checkCodeErrorTv.getText().toString());

        activity.checkCodeEt.setText(AccountActionsAccess.smsCode("13800000002"));
        activity.commitBt.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isSuccess", false));
        assertEquals("02100.002", result.getStringExtra("userCode"));
        SsoInfoEntity sso = JsonUtil.fromJson(result.getStringExtra("sso"), SsoInfoEntity.class);
        assertEquals("open-0002", sso.getOpenid());
    }

    @Test
    public void countdownEndsWithResend() {
        LoginSmsActivity activity = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        activity.mobileEt.setText("13800000002");
        LoginSmsActivity.access$3500(activity, true);
        LoginSmsActivity.access$3600(activity).start();
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(LoginSmsActivity.access$3400(activity));
        assertTrue(activity.sendSmsTv.isEnabled());
        assertEquals("重新获取", activity.sendSmsTv.getText().toString());
    }
}
