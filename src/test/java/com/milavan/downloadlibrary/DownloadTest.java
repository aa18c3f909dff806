package com.milavan.downloadlibrary;

import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.milavan.one.hybrid.common.utils.DownloadFileUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import server.CourierServer;

/**
 * The SDK's downloads (Weex bundles of the routes, hybrid files): a file of the courier server is
 * saved under the name the caller gives; the CDN hosts the code names are not asked while the
 * courier server setting is there; a name that leaves the download folder is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    private static String download(String url, String name) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<String> result = new AtomicReference<>();
        DownloadFileUtil.downloadFile(context, url, name, new DownloadFileUtil.DownloadListener() {
            @Override
            public void onSuccess(String filePath) {
                result.set(filePath);
            }

            @Override
            public void onFail() {
                result.set("failed");
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void onlyTheCourierServerIsAsked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String saved = download(System.getProperty("courier.server") + "/files/notice.txt", "notice.txt");
        assertEquals(DownloadFileUtil.fullFilePath(context, "notice.txt"), saved);
        assertTrue(new File(saved).length() > 0);

        assertEquals("failed", download("https://g.alicdn.com/mcn/app-courier-weex/1.1.0/profile/taking-rank.js", "rank.js"));
        assertEquals("failed", download(System.getProperty("courier.server") + "/files/notice.txt", "../notice.txt"));
    }
}
