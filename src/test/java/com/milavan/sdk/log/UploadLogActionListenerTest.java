package com.milavan.sdk.log;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.milavan.android.log.CNLog;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.user.push.ACCSPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import server.CourierServer;
import server.SdkActionsAccess;

/** The server asks for the log (push 3001): the SDK's log files end up on its OSS bucket. */
@RunWith(RobolectricTestRunner.class)
public class UploadLogActionListenerTest {

    @Test
    public void anUploadLogPushPutsTheLogFilesOnTheServer() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        SdkTestSupport.awaitPushLogin("1001");
        CNLog.i("UploadLogTest", "a line for the server");
        File log = new File(CNLog.filePrinter.dirPath).listFiles()[0];

        ACCSPushManager.dispatchMessage("{\"message_type\":3001}".getBytes(StandardCharsets.UTF_8), "1001");
        // the host starts the service the push asked for
        Intent started;
        do {
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UploadLogService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildIntentService(UploadLogService.class, started).create().get().onStartCommand(started, 0, 1);

        String prefix = "yima-log-android/" + log.getName() + "_1001_";
        waitFor(() -> !SdkActionsAccess.ossObjects(prefix).isEmpty());
        Map.Entry<String, byte[]> put = SdkActionsAccess.ossObjects(prefix).entrySet().iterator().next();
        assertTrue(new String(put.getValue(), StandardCharsets.UTF_8).contains("I/UploadLogTest: a line for the server"));
        // the upload's listener logs where the file went: the object's address on the server
        String url = CourierServer.get().url() + "/" + put.getKey().substring("yima-log-android/".length());
        waitFor(() -> read(log).contains("I/UploadLogService: log uploaded: " + url));
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
