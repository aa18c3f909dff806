package com.brivitro.ztohand.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitro.ztohand.api.entity.other.UpdateEntity;
import com.brivitro.ztohand.common.GatewayConnection;
import com.evrovel.zto.s.UploadIDCardTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.function.Supplier;

import server.CourierServer;

/**
 * The new-version download dialog: the package is downloaded into external storage under the
 * version's name, the dialog closes and the package goes to the installer through the app's
 * FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionDialogTest {

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
        UploadIDCardTest.clearFileProviderPaths();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    private static Intent await(Supplier<Intent> started) throws InterruptedException {
        Intent intent = null;
        for (long until = System.currentTimeMillis() + 30000; intent == null && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = started.get();
            Thread.sleep(10);
        }
        return intent;
    }

    @Test
    public void downloadedPackageGoesToTheInstaller() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        UpdateEntity update = new UpdateEntity();
        update.setVersioncode(200);
        update.setDownloadurl(CourierServer.get().url() + "/version/apk/zto-2.0.0.apk");
        VersionDialog dialog = new VersionDialog(host);
        dialog.show();
        dialog.bind(null, update);

        Intent install = await(() -> shadowOf(host).getNextStartedActivity());
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // from Android 7 another app gets the package through the app's FileProvider, never a file:// Uri
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(install.getData().getLastPathSegment().startsWith("ZTOHand200"));
        try (InputStream apk = host.getContentResolver().openInputStream(install.getData())) {
            assertTrue(apk.read() >= 0);
        }
        assertFalse(dialog.isShowing());
    }
}
