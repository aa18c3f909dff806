package com.milavan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.milavan.sdk.common.model.SDKType;
import com.milavan.sdk.user.LoginError;
import com.milavan.sdk.user.LoginListener;
import com.milavan.sdk.user.entity.User;
import com.milavan.sdk.user.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * The host's use of the SDK as MilavanSdkHelper does it: init with the CP channel, log a courier
 * in through the TOP gateway (signed with the manifest's app key and secret), and the expiry check
 * that logs an expired session out.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierSDKLoginTest {

    private Activity activity;

    @Before
    public void setUp() {
        CourierServer.start();
        CNCourierSDK.instance().initWithType(RuntimeEnvironment.getApplication(), "YOUR_CP_CODE", SDKType.OnlyTaking);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static UserInfo courier(String userId) {
        return new UserInfo().setCpCode("YOUR_CP_CODE").setUserId(userId).setName("张三")
                .setCompany("杭州西湖网点").setChannel("kuaidi");
    }

    @Test
    public void courierLogsInAndAnExpiredSessionIsLoggedOut() throws Exception {
        final AtomicReference<User> loggedIn = new AtomicReference<>();
        CNCourierSDK.instance().login(activity, courier("10086"), new LoginListener() {
            @Override
            public void onLoginSuccess(User user, boolean hasError) {
                loggedIn.set(user);
            }
        });
        waitFor(() -> loggedIn.get() != null);
        CourierSDK sdk = CourierSDK.instance();
        assertTrue(sdk.isLogin());
        assertEquals("张三", sdk.accountService().userInfo().getName());
        assertEquals("YOUR_CP_CODE", sdk.getChannel());
        assertTrue(sdk.accountService().session().getSession().startsWith("S"));

        // the time sync arms the expiry check; a live session stays
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction(Intent.ACTION_TIME_TICK)));
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdk.isLogin());

        sdk.accountService().userInfo().setExpireTime(System.currentTimeMillis() - 60_000);
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sdk.isLogin());
        assertTrue(sdk.accountService().hasError());
    }

    @Test
    public void unknownCourierIsRefused() throws Exception {
        final AtomicReference<LoginError> refused = new AtomicReference<>();
        CNCourierSDK.instance().login(activity, courier("1001"), new LoginListener() {
            @Override
            public void onFailure(LoginError error) {
                refused.set(error);
            }
        });
        waitFor(() -> refused.get() != null);
        assertEquals(1001, refused.get().code);
        assertFalse(CourierSDK.instance().isLogin());
    }
}
