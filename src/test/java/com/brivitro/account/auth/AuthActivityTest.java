package com.brivitro.account.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import com.brivitro.account.AccountTestEnv;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The zztauth://getAccessToken deep link: a logged-in user authorises, and the calling system's
 * redirect address is opened with the token the server issued.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @BeforeClass
    public static void startServer() {
        // before the Application starts, so the app's base URLs point at the stand-in
        server.CourierServer.start();
    }

    @Before
    public void connect() {
        AccountTestEnv.connect();
    }


    private static final String LINK = "zztauth://getAccessToken?redirect_uri=https://other.example/cb&system_code=&system_name=测试系统";

    private static AuthActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        intent.setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
    }


    @Test
    public void loggedInUserHandsATokenToTheCaller() throws Exception {
        UserManager users = ManagerContainer.get(UserManager.class);
        User user = new User();
        user.setEmpCode("02100.001");
        user.setMobile("13800000001");
        user.setOpenId("open-0001");
        user.setToken("token-0001");
        users.addUser(user);

        AuthActivity activity = open();
        assertTrue(activity.tvHit.getText().toString().startsWith("测试系统"));
        activity.findViewById(com.brivitro.account.R.id.btnToAuth).performClick();
        AccountTestEnv.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().startsWith("https://other.example/cb?token=auth-"));
    }

    @Test
    public void theCallerGetsTheUsersOpenIdNotItsSessionToken() throws Exception {
        User user = new User();
        user.setEmpCode("02100.001");
        user.setMobile("13800000001");
        user.setOpenId("open-0001");
        user.setToken("token-0001");
        ManagerContainer.get(UserManager.class).addUser(user);

        AuthActivity activity = open();
        activity.findViewById(com.brivitro.account.R.id.btnToAuth).performClick();
        AccountTestEnv.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Uri opened = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("open-0001", opened.getQueryParameter("openId"));
    }
}
