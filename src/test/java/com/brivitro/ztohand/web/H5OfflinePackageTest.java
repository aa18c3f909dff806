package com.brivitro.ztohand.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.web.h5.H5AppRegistry;
import com.brivitro.ztohand.web.hybrid.H5PackageUtil;
import com.brivitro.ztohand.web.newweb.MinePresenter;
import com.brivitro.ztohand.web.newweb.WebResourceInterceptor;
import com.brivitro.ztohand.web.newweb.XWebActivity;
import com.evrovel.zto.sys.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.CourierServer;

/**
 * Offline H5 packages shipped in the app's assets (webapp/<biz>_<version>.zip): installed by the
 * app's start, the business page then opens from the device (a page's creatDiscoveryWebView opens
 * it), and online requests for the package's own files are answered from it; a business without a
 * package opens online, a removed package is installed again, and a newer package on the server
 * (/h5/hybrid/config) replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class H5OfflinePackageTest {

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    @Test
    public void shippedPackageIsInstalledAtStartAndServesItsPages() throws Exception {
        // the app's start (MyApp) installed it
        String url = H5AppRegistry.getAppUrl("carrier-zzt-events");
        assertTrue(url, url.startsWith("file://") && url.endsWith("carrier-zzt-events/index.html"));
        File index = new File(url.substring("file://".length()));
        assertTrue(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8).contains("我的排名"));
        assertEquals("2", new String(Files.readAllBytes(new File(index.getParentFile(), "_configVersion").toPath()), StandardCharsets.UTF_8));

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebResourceResponse local = WebResourceInterceptor.intercept(webView, AppConfig.getInstance().getBaseUrl() + "carrier-zzt-events/index.html");
        assertNotNull(local);
        assertEquals("text/html", local.getMimeType());
        assertNull(WebResourceInterceptor.intercept(webView, AppConfig.getInstance().getBaseUrl() + "carrier-zzt-events/missing.js"));

        assertEquals(AppConfig.getInstance().getBaseUrl() + "wallet/index.html", H5AppRegistry.getAppUrl("wallet"));

        // a page opens the package's rank page (JS: client.creatDiscoveryWebView)
        android.app.Application app = RuntimeEnvironment.getApplication();
        WebLauncher.open(app, "发现", "https://h5.example/find/index.html");
        XWebActivity find = Robolectric.buildActivity(XWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MinePresenter client = (MinePresenter) shadowOf((WebView) find.findViewById(R.id.webView)).getJavascriptInterface("client");
        client.creatDiscoveryWebView("{\"id\":1,\"webTitle\":\"我的排名\",\"webUrl\":\"index.html#/myRank\",\"domainName\":\"carrier-zzt-events\",\"showNav\":true}");
        GatewayConnection.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        XWebActivity rank = Robolectric.buildActivity(XWebActivity.class, shadowOf(app).getNextStartedActivity()).create().start().get();
        assertEquals(url + "#/myRank", shadowOf((WebView) rank.findViewById(R.id.webView)).getLastLoadedUrl());

        H5AppRegistry.removeApp("carrier-zzt-events");
        assertTrue(H5AppRegistry.getAppUrl("carrier-zzt-events").startsWith("http"));
        H5PackageUtil.initPackages();
        assertTrue(H5AppRegistry.getAppUrl("carrier-zzt-events").startsWith("file://"));
    }

    @Test
    public void aNewerPackageOnTheServerReplacesTheInstalledOne() throws Exception {
        File index = new File(H5AppRegistry.getAppUrl("carrier-zzt-events").substring("file://".length()));
        File version = new File(index.getParentFile(), "_configVersion");
        // the device id the gateway client signs with (Robolectric's device has none)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // a folder left over from an interrupted update is in the way
        File leftover = new File(index.getParentFile().getPath() + "_tmp", "old.html");
        assertTrue(leftover.getParentFile().mkdirs() && leftover.createNewFile());
        // the server's package for this build's environment (pro) is version 3
        H5PackageUtil.checkUpdate();
        GatewayConnection.await(() -> version.exists() && "3".equals(read(version)));
        assertTrue(read(index).contains("本月排名"));
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
