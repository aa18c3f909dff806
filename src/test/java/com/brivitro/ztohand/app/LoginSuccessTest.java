package com.brivitro.ztohand.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import server.CourierServer;

/**
 * What the login screen hands to the app (zapp/sync/loginSuccess): push is bound to the courier
 * (JPush alias and tags, ZPush registration) and MainActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSuccessTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    /** The user store, the settings and the managers are static: nothing of another test's (or this one's) stays. */
    @After
    public void forget() {
        DBManager.close();
        ManagerContainer.clear();
        ShareManager.getInstance().clear();
        com.brivitro.zto_hand_data_center.sp.ShareManager.getInstance().clear();
    }

    @Before
    public void loggedIn() {
        forget();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Map<String, Object> params = new HashMap<>();
        params.put("openId", "open-0001");
        params.put("token", "token-0001");
        params.put("refreshToken", "");
        final boolean[] done = {false};
        ZBus.asyncCallData(null, "zaccount/async/queryUserInfoFromBaoHe", new AsyncCallResultListener() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }

            @Override
            public void onFail(int errorCode, String msg) {
                throw new AssertionError(msg);
            }
        }, params);
        for (long until = System.currentTimeMillis() + 30000; !done[0] && System.currentTimeMillis() < until; ) {
            settle();
        }
        assertTrue(done[0]);
    }

    private static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void loginSuccessBindsPushAndOpensMain() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> map = new HashMap<>();
        map.put("_data", login);
        assertEquals(Boolean.TRUE, ZBus.callData(login, "zapp/sync/loginSuccess", map));

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("com.brivitro.ztohand.main.MainActivity", next.getComponent().getClassName());

        for (long until = System.currentTimeMillis() + 30000; PushConfig.getInstance().getRegisterId() == null && System.currentTimeMillis() < until; ) {
            settle();
        }
        assertNotNull("registered with ZPush", PushConfig.getInstance().getRegisterId());
        android.content.SharedPreferences jpush = RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_standin", android.content.Context.MODE_PRIVATE);
        assertEquals("13800000001", jpush.getString("alias", null));
        Set<String> tags = jpush.getStringSet("tags", null);
        assertTrue(String.valueOf(tags), tags != null && tags.contains("02100.001") && tags.contains("site02100"));
    }
}
