package com.milavan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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

import static com.milavan.sdk.SdkTestSupport.courier;
import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;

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
        SdkTestSupport.init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void courierLogsInAndAnExpiredSessionIsLoggedOut() throws Exception {
        login(activity, "10086");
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
        CourierSDK.instance().accountService().logout();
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
