package com.brivitro.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.brivitro.account.AccountTestEnv;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;

/**
 * Password login at route /account/login, as the splash screen opens it: a good password stores
 * the user, a wrong one shows the server's message, an unknown device goes through the SMS check.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        // before the Application starts, so the app's base URLs point at the stand-in
        server.CourierServer.start();
    }

    @Before
    public void connect() {
        AccountTestEnv.connect();
    }



    private static LoginActivity open() {
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/account/login");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void login(LoginActivity activity, String account, String password) {
        activity.account_et.setText(account);
        activity.pwd_et.setText(password);
        // the screen drops a second tap on the same button within 1.5 s
        com.brivitro.base.utils.Util.isFastDoubleClick(View.NO_ID);
        activity.login_bt.performClick();
    }

    private static UserManager users() {
        return ManagerContainer.get(UserManager.class);
    }

    @Test
    public void goodPasswordStoresTheUser() throws Exception {
        LoginActivity activity = open();
        login(activity, "02100.001", "123456");
        AccountTestEnv.waitFor(() -> users().getOnLineUser() != null);
        User user = users().getOnLineUser();
        assertEquals("02100.001", user.getEmpCode());
        assertEquals("open-0001", user.getOpenId());
        assertNotNull(user.getToken());
        assertTrue(users().hasLogin());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        LoginActivity activity = open();
        login(activity, "02100.001", "000000");
        AccountTestEnv.waitFor(() -> activity.errorTv.getVisibility() == View.VISIBLE && activity.errorTv.length() > 0);
        assertEquals("账号或密码错误", activity.errorTv.getText().toString());
        login(activity, "", "");
        assertEquals("请输入账号/密码！", activity.errorTv.getText().toString());
    }

    @Test
    public void unknownDeviceLogsInAfterTheSmsCheck() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        LoginActivity activity = open();
        login(activity, "02100.002", "888888");
        AccountTestEnv.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent sms = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginSmsActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("02100.002", sms.getStringExtra("userCode"));

        // what LoginSmsActivity hands back after the code was checked (see LoginSmsActivityTest)
        retrofit2.Response<com.brivitro.sso.entity.SsoInfoEntity> token =
                com.brivitro.sso.SsoManager.getInstance().refreshToken("refresh-0002");
        Intent data = new Intent().putExtra("isSuccess", true)
                .putExtra("sso", com.brivitro.toolbox.util.JsonUtil.toJson(token.body()))
                .putExtra("userCode", "02100.002").putExtra("password", "888888");
        shadowOf(activity).receiveResult(sms, Activity.RESULT_OK, data);
        AccountTestEnv.waitFor(() -> users().getOnLineUser() != null && "02100.002".equals(users().getOnLineUser().getEmpCode()));
    }

    @Test
    public void accountWithoutCourierProfileIsOfferedRegistration() throws Exception {
        LoginActivity activity = open();
        login(activity, "02100.003", "666666");
        AccountTestEnv.waitFor(() -> dialogSaying("注册") != null);
    }

    /** Types the account and password and taps 登录 at its place on screen. */
    private static void tapLogin(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/account/login")).setup().visible().get();
        activity.account_et.setText(account);
        activity.pwd_et.setText(password);
        com.brivitro.base.utils.Util.isFastDoubleClick(View.NO_ID);
        com.milavan.sdk.SdkTestSupport.tap(activity.login_bt);
    }

    @Test
    public void zhejiangCourierLogsInOnAZhejiangSite() throws Exception {
        tapLogin("57100.001", "654321");
        AccountTestEnv.waitFor(() -> users().getOnLineUser() != null);
        assertTrue(com.brivitro.ztohand.app.MyAppLike.isZheJiang());
    }

    @Test
    public void theTokenOfALoginOpensTheFaceCheck() throws Exception {
        tapLogin("02100.001", "123456");
        AccountTestEnv.waitFor(() -> users().getOnLineUser() != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.brivitro.ztohand.utils.RealPersonManager.startAuthentication(host, (code, message) -> { });
        // the screens the login opened come first
        boolean[] opened = {false};
        AccountTestEnv.waitFor(() -> opened[0] |= String.valueOf(shadowOf(host).getNextStartedActivity())
                .contains(com.evrovel.zto.s.ZTOFaceWelcomeActivity.class.getName()));
    }

    private static android.app.Dialog dialogSaying(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null && message.getText().toString().contains(text)) {
                return dialog;
            }
        }
        return null;
    }
}
