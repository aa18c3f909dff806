package com.milavan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;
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

import java.util.HashMap;
import java.util.Map;

import server.CourierServer;

import static com.milavan.sdk.SdkTestSupport.waitFor;

/**
 * The SDK as the program reaches it: the app's login (zapp/sync/loginSuccess) starts the SDK and
 * logs the same courier into it (MilavanSdkHelper), an account switch logs it out and in again, the
 * app's logout (zapp/sync/beforeLogout) logs the courier out of it.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkFollowsAppLoginTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void appLogin() throws Exception {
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
        waitFor(() -> done[0]);
        // the SDK is one per process: bound to this test's application and logged out, as at a start
        SdkTestSupport.init();
        if (CourierSDK.instance().isLogin()) {
            CourierSDK.instance().accountService().logout();
        }
    }

    @After
    public void forget() {
        DBManager.close();
        ManagerContainer.clear();
        ShareManager.getInstance().clear();
        com.brivitro.zto_hand_data_center.sp.ShareManager.getInstance().clear();
    }

    @Test
    public void theAppsCourierIsLoggedIntoTheSdkAndOut() throws Exception {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> map = new HashMap<>();
        map.put("_data", login);
        ZBus.callData(login, "zapp/sync/loginSuccess", map);

        // the SDK's user is the one the server knows under the app's courier (its site)
        waitFor(() -> CourierSDK.instance().isLogin()
                && "上海浦东网点".equals(CourierSDK.instance().accountService().userInfo().getCompany()));
        assertEquals("张三", CourierSDK.instance().accountService().userInfo().getName());

        // an account switch logs the SDK out before it and the (new) online courier in after it
        ZBus.callData(login, "zapp/sync/beforeSwitchAccount", null);
        assertFalse(CourierSDK.instance().isLogin());
        ZBus.callData(login, "zapp/sync/afterSwitchAccount", null);
        waitFor(() -> CourierSDK.instance().isLogin());

        ZBus.callData(login, "zapp/sync/beforeLogout", null);
        assertFalse(CourierSDK.instance().isLogin());
    }
}
