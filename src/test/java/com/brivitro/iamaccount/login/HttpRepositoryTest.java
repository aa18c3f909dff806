package com.brivitro.iamaccount.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivitro.iamaccount.HttpCallback;
import com.brivitro.iamaccount.HttpResponse;
import com.brivitro.iamaccount.SDKConfig;
import com.brivitro.iamaccount.login.model.LoginInfo;
import com.brivitro.iamaccount.login.model.SendSmsRequest;
import com.brivitro.iamaccount.user.User;

import java.util.concurrent.atomic.AtomicReference;

import evvirel.commons.util.CodeException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountActionsAccess;
import server.CourierServer;

/**
 * The IAM SDK's login endpoints (/mobile/*) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRepositoryTest {

    @Before
    public void setUp() {
        SDKConfig.init(RuntimeEnvironment.getApplication(), "YOUR_IAM_APP_ID", CourierServer.start());
    }

    /** The user, or the refusal's code. */
    private static Object await(java.util.function.Consumer<HttpCallback<User>> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new HttpCallback<User>(false) {
            @Override
            protected void onSuccess(User data) {
                result.set(data);
            }

            @Override
            protected void onFailure(CodeException error) {
                result.set(error.getCode());
            }
        });
        for (long until = System.currentTimeMillis() + 30000; result.get() == null && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    @Test
    public void passwordLoginSendsTheRsaSecret() throws Exception {
        User user = (User) await(cb -> HttpRepository.loginByPassword("02100.001", "123456", null, cb));
        assertEquals("02100.001", user.username);
        assertNotNull(user.access_token);
        assertEquals("invalid_password", await(cb -> HttpRepository.loginByPassword("02100.001", "bad", null, cb)));

        HttpResponse<User> info = HttpRepository.SERVICE.requestUserInfo(user.access_token).execute().body();
        assertEquals("13800000001", info.data.mobile);
        HttpResponse<LoginInfo> refreshed = HttpRepository.SERVICE.refreshToken(user.refresh_token, user.union_id).execute().body();
        assertNull(refreshed.error_code);
        assertEquals("invalid_refresh_token",
                HttpRepository.SERVICE.refreshToken(user.refresh_token, user.union_id).execute().body().error_code);
    }

    @Test
    public void smsLoginTakesTheCodeSent() throws Exception {
        HttpResponse sent = HttpRepository.SERVICE.sendSms(SDKConfig.getAppId(), new SendSmsRequest("13800000003", "+86", "login")).execute().body();
        assertNull(sent.error_code);
        assertEquals("invalid_sms_code", await(cb -> HttpRepository.loginBySms("13800000003", "+86", "000000x", null, cb)));
        String code = AccountActionsAccess.smsCode("13800000003");
        User user = (User) await(cb -> HttpRepository.loginBySms("13800000003", "+86", code, null, cb));
        assertEquals("02100.003", user.username);
    }
}
