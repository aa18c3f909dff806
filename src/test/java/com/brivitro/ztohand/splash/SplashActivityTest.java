package com.brivitro.ztohand.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.ztohand.config.ConfigBusObject;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.task.DeliveryTaskActivity;
import com.brivitro.ztohand.main.MainActivity;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.ztohand.guide.GuideActivity;
import com.brivitro.ztohand.guide.StartAdvertisingActivity;
import com.brivitro.ztohand.milavan.MilavanSdkHelper;
import com.milavan.sdk.SdkTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.CourierServer;

/**
 * The launcher as the manifest declares it: the privacy dialog (agree: permissions, then the login
 * route for nobody logged in; refuse: the app closes), and a ztozzt deep link carrying a token that
 * logs the courier in and opens MainActivity, after which a plain start finds the stored user (and
 * logs it into the embedded SDK).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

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
    public void freshDevice() {
        forget();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.CALL_PHONE",
                "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        ShareManager.getInstance().putBoolean(SplashActivity$1.KEY_PRIVACY_AGREED, false);
        ShareManager.getInstance().putString("guide_version", GuideActivity.GUIDE_VERSION);
        ShareManager.getInstance().putString(StartAdvertisingActivity.KEY_START_AD, "");
    }

    private static void settle(int steps) {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private SplashActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        settle(8);
        return splash;
    }

    private void pressInPrivacyDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", dialog);
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), button).performClick();
        settle(5);
    }

    @Test
    public void agreeingLeadsNobodyLoggedInToTheLoginRoute() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = launch(launcher);
        pressInPrivacyDialog("同意并签署");

        assertTrue(ShareManager.getInstance().getBoolean(SplashActivity$1.KEY_PRIVACY_AGREED));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.brivitro.account.login.LoginActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        pressInPrivacyDialog("不同意并退出");

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aPushMessageBundleIsRoutedAndTheSplashCloses() {
        ShareManager.getInstance().putBoolean(SplashActivity$1.KEY_PRIVACY_AGREED, true);
        android.os.Bundle toMain = new android.os.Bundle();
        toMain.putInt("msg_type", -1);
        SplashActivity splash = launch(new Intent(app, SplashActivity.class).putExtra("bundle_data", toMain));
        assertTrue(splash.isFinishing());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.brivitro.ztohand.main.MainActivity", main.getComponent().getClassName());
        assertEquals(-1, main.getBundleExtra("bundle_data").getInt("msg_type"));

        android.os.Bundle system = new android.os.Bundle();
        system.putInt("msg_type", 3);
        system.putString("msg_content", "m-42");
        SplashActivity again = launch(new Intent(app, SplashActivity.class).putExtra("bundle_data", system));
        Intent page = shadowOf(again).getNextStartedActivity();
        assertEquals("系统消息", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("&id=m-42"));
    }

    @Test
    public void aDeepLinkTokenLogsInAndAStoredUserGoesStraightToMain() throws Exception {
        ShareManager.getInstance().putBoolean(SplashActivity$1.KEY_PRIVACY_AGREED, true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ztozzt://login?access_token=token-0001&openid=open-0001&refresh_token=r"));
        link.setPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SplashActivity splash = launch(link);
        settle(20);
        assertNotNull(AccountUtil.getOnlineUser());
        assertEquals("com.brivitro.ztohand.main.MainActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // the stored user's start logs the courier into the embedded SDK too (bound to this test's app)
        SdkTestSupport.init();
        MilavanSdkHelper.logout2();
        SplashActivity again = launch(new Intent(app, SplashActivity.class));
        settle(20);
        assertEquals("com.brivitro.ztohand.main.MainActivity",
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        SdkTestSupport.waitFor(MilavanSdkHelper::isLoggedIn);
    }

    @Test
    public void aStoredUsersStartFetchesTheConfigsTheTaskListReads() {
        ConfigBusObject.resetAll();
        ShareManager.getInstance().putBoolean(SplashActivity$1.KEY_PRIVACY_AGREED, true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ztozzt://login?access_token=token-0001&openid=open-0001&refresh_token=r"));
        launch(link);
        settle(20);
        assertEquals("nothing fetched them yet", "", ConfigUtil.getConfigData("disp_list_qurey_client_config"));

        SplashActivity again = launch(new Intent(app, SplashActivity.class));
        settle(20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        DeliveryTestSupport.waitFor(() -> !ConfigUtil.getConfigData("disp_list_qurey_client_config").isEmpty());
        View delivery = main.findViewById(R.id.relDelivery);
        assertTrue(delivery.isShown() && delivery.getWidth() > 0 && delivery.getHeight() > 0);
        delivery.performClick();
        Intent tasks = shadowOf(main).getNextStartedActivity();
        assertEquals(DeliveryTaskActivity.class.getName(), tasks.getComponent().getClassName());
        DeliveryTaskActivity taskList = Robolectric.buildActivity(DeliveryTaskActivity.class, tasks).setup().get();
        assertTrue(!taskList.isFinishing());
        DeliveryTestSupport.awaitAnswers();
    }
}
