package com.brivitro.framework.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivitro.framework.upgrade.entity.HotFix;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.newweb.MinePresenter;
import com.brivitro.ztohand.web.newweb.XWebActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * The app's version check against the upgrade service (served by the courier server stand-in,
 * whose newest release is 2.0.0): a newer version, checked from an H5 page, prompts to upgrade;
 * upgrading downloads the package, checks it and hands it to the installer; the same version reports
 * "already latest"; a silent check hands the download to the system download manager.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeClientTest {

    private Activity activity;
    private final List<String> failures = new ArrayList<>();
    private List<HotFix> hotFixes;

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeClient.getInstance().init(app, 1, false)
                .setUserCode("10001")
                .setErrorListener((reason, message) -> failures.add(reason + ":" + message))
                .setHotFixListener(list -> hotFixes = list);
    }

    private String versionBefore;

    private void installedVersion(String versionName) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        versionBefore = info.versionName;
        info.versionName = versionName;
    }

    @After
    public void tearDown() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = versionBefore;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View dialogText(String text) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void theH5PageChecksAndUpgradingInstallsTheDownloadedPackage() throws Exception {
        installedVersion("1.0.0");
        Application app = RuntimeEnvironment.getApplication();
        WebLauncher.open(app, "设置", "https://h5.example/mine/settings.html");
        XWebActivity page = Robolectric.buildActivity(XWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MinePresenter client = (MinePresenter) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("client");

        // JS: client.checkVersionForUpdates()
        client.checkVersionForUpdates();
        assertNotNull(dialogText("发现新版本 2.0.0"));
        dialogText("暂不升级").performClick();
        assertNotNull("declining hands on the hot-fix list", hotFixes);

        client.checkVersionForUpdates();
        dialogText("立即升级").performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith("/appUpgrade/zto-2.0.0.apk"));
        assertTrue(failures.isEmpty());
    }

    @Test
    public void sameVersionIsAlreadyLatest() throws Exception {
        installedVersion("2.0.0");
        UpgradeClient.getInstance().checkUpdateNormal(activity, false);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(failures.isEmpty());
    }

    @Test
    public void silentCheckDownloadsThroughTheDownloadManager() throws Exception {
        installedVersion("1.9.3");
        UpgradeClient.getInstance().checkUpdateNormal(activity, true);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(manager).getRequestCount() > 0);
        String uri = shadowOf(shadowOf(manager).getRequest(UpgradeClient.getInstance().getDownloadId())).getUri().toString();
        assertEquals(CourierServer.get().url() + "/version/apk/zto-2.0.0.apk", uri);
    }
}
