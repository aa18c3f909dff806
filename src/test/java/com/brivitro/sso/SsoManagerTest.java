package com.brivitro.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brivitro.account.bean.SsoErrorEntity;
import com.brivitro.sso.entity.SsoInfoEntity;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import server.CourierServer;

/**
 * The SSO client against the server stand-in: the answers the login screens branch on.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoManagerTest {

    private final SsoManager sso = SsoManager.getInstance();

    @Before
    public void setUp() {
        sso.init(RuntimeEnvironment.getApplication(), CourierServer.start(), "YOUR_SSO_APP_ID", new OkHttpClient());
    }

    static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; result.get() == null && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the SSO server", result.get());
        return result.get();
    }

    /** "success", "sms" or the refusal's description. */
    private String login(String user, String password) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        sso.login(user, password, new SsoAuthListener() {
            @Override
            public void onError(SsoErrorEntity error) {
                result.set("error " + error.getError_description());
            }

            @Override
            public void onLoginFailed(SsoInfoEntity ssoInfo) {
                result.set("sms");
            }

            @Override
            public void onSuccess(SsoInfoEntity ssoInfo, SsoErrorEntity error) {
                result.set("success");
            }

            @Override
            public void onFailure(SsoErrorEntity error) {
                result.set(error.getError_description());
            }
        });
        return await(result);
    }

    @Test
    public void passwordLoginChecksThePassword() throws Exception {
        assertEquals("success", login("02100.001", "123456"));
        assertEquals("账号或密码错误", login("02100.001", "000000"));
        assertEquals("账号或密码错误", login("nobody", "123456"));
    }

    @Test
    public void unknownDeviceIsCheckedBySmsOnce() throws Exception {
        // a device the server has not seen yet
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString());
        assertEquals("sms", login("02100.002", "888888"));

        AtomicReference<String> sent = new AtomicReference<>();
        sso.sendSmsCode("13800000002", new SsoCompleteListener() {
            @Override
            public void onError(SsoErrorEntity e) {
                sent.set(e.getError_description());
            }

            @Override
            public void onComplete() {
                sent.set("sent");
            }
        });
        assertEquals("sent", await(sent));

        assertEquals("验证码错误", smsLogin("13800000002", "wrong", "02100.002", "888888").getError_description());
        SsoErrorEntity ok = smsLogin("13800000002", server.AccountActionsAccess.smsCode("13800000002"), "02100.002", "888888");
        assertEquals("ok", ok.getError());
        // the device is known now
        assertEquals("success", login("02100.002", "888888"));
    }

    private SsoErrorEntity smsLogin(String mobile, String code, String user, String password) throws InterruptedException {
        AtomicReference<SsoErrorEntity> result = new AtomicReference<>();
        sso.loginBySms(mobile, code, user, password, new SsoInfoListener() {
            @Override
            public void onInfo(SsoInfoEntity ssoInfo) {
                SsoErrorEntity ok = new SsoErrorEntity();
                ok.setError(ssoInfo.getAccess_token() != null ? "ok" : "no token");
                result.set(ok);
            }

            @Override
            public void onFailure(SsoErrorEntity errorEntity) {
                result.set(errorEntity);
            }
        });
        return await(result);
    }

    @Test
    public void refreshTokenRotates() throws Exception {
        retrofit2.Response<SsoInfoEntity> first = sso.refreshToken("refresh-0003");
        assertTrue(first.isSuccessful());
        String next = first.body().getRefresh_token();
        assertNotNull(first.body().getAccess_token());
        assertFalse("refresh-0003".equals(next));
        assertEquals("invalid_grant", sso.refreshToken("refresh-0003").body().getError());
        assertNotNull(sso.refreshToken(next).body().getAccess_token());
    }
}
