package com.brivitro.ztohand.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.web.h5.H5AppRegistry;
import com.brivitro.ztohand.web.hybrid.H5PackageUtil;
import com.brivitro.ztohand.web.newweb.WebResourceInterceptor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.CourierServer;

/**
 * Offline H5 packages shipped in the app's assets (webapp/<biz>_<version>.zip): installed on first
 * start, the business page then opens from the device, and online requests for the package's own
 * files are answered from it; a business without a package opens online, and a removed package is
 * installed again.
 */
@RunWith(RobolectricTestRunner.class)
public class H5OfflinePackageTest {

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    @Test
    public void shippedPackageIsInstalledAndServesItsPages() throws Exception {
        H5PackageUtil.initPackages();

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

        H5AppRegistry.removeApp("carrier-zzt-events");
        assertTrue(H5AppRegistry.getAppUrl("carrier-zzt-events").startsWith("http"));
        H5PackageUtil.initPackages();
        assertTrue(H5AppRegistry.getAppUrl("carrier-zzt-events").startsWith("file://"));
    }
}
