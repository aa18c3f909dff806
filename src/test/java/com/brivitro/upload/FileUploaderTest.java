package com.brivitro.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.CourierServer;

/** A log file sent to the file service the way the debug screen sends it. */
@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {

    private final List<String> results = new ArrayList<>();

    private final FileUploader.UploadCallback callback = new FileUploader.UploadCallback() {
        @Override
        public void onSuccess(String result) {
            results.add("ok " + result);
        }

        @Override
        public void onError(int errorCode, String message) {
            results.add("error " + errorCode + " " + message);
        }
    };

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    private void await() throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; results.isEmpty() && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
    }

    private static String logFile() throws Exception {
        File file = File.createTempFile("upload", ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("2026-01-01 scan 73100000000001".getBytes("UTF-8"));
        }
        return file.getAbsolutePath();
    }

    @Test
    public void aFileWithKeyAndTokenIsKept() throws Exception {
        new FileUploader().upload(new UploadRequest.UploadRequestBuilder("https://files.example/UploadWebFile").setKey("app-key")
                .setFilePath(logFile()).setToken("token-0001").build(), callback);
        await();
        assertTrue(results.get(0), results.get(0).startsWith("ok ") && results.get(0).contains("\"url\":\"/files/web-"));
    }

    @Test
    public void withoutATokenTheServiceRefuses() throws Exception {
        new FileUploader().upload(new UploadRequest.UploadRequestBuilder("https://files.example/UploadWebFile").setKey("app-key")
                .setFilePath(logFile()).build(), callback);
        await();
        assertTrue(results.get(0), results.get(0).contains("未登录或应用未授权"));
    }

    @Test
    public void aMissingFileIsNotSent() throws Exception {
        new FileUploader().upload(new UploadRequest.UploadRequestBuilder("https://files.example/UploadWebFile").setKey("app-key")
                .setFilePath("/no/such/file.log").setToken("token-0001").build(), callback);
        await();
        assertEquals("error -1 文件不存在", results.get(0));
    }
}
