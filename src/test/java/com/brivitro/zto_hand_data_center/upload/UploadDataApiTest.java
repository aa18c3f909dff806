package com.brivitro.zto_hand_data_center.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.http.RequestListener;
import com.brivitro.base.net.ZTONet;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataBase;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataEntity;
import com.brivitro.zto_hand_data_center.upload.entity.request.ScanEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UploadDataApiTest {
    private HttpServer server;
    private final List<String> posted = new ArrayList<>();
    private final List<String> outcome = new ArrayList<>();
    private String answer;

    @Before
    public void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            posted.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        UploadDataApi.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/appInterface");
        ZTONet.init(new okhttp3.OkHttpClient());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void upload() throws InterruptedException {
        DataEntity entity = new DataEntity();
        entity.setIndex(0);
        ScanEntity scan = new ScanEntity();
        scan.setBillCode("312345678901");
        scan.setType("01");
        entity.setPdaScanData(scan);
        DataBase data = new DataBase();
        data.setScanData(Collections.singletonList(entity));
        UploadDataApi.api().uploadData(data, new RequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                outcome.add("ok");
            }

            @Override
            public void onError(int code, String msg) {
                outcome.add("error:" + msg);
            }
        });
        for (long until = System.currentTimeMillis() + 30000; outcome.isEmpty() && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scanRecordsArePostedAndEachResultIsChecked() throws Exception {
        answer = "{\"status\":true,\"statusCode\":\"0\",\"result\":[{\"index\":0,\"billCode\":\"312345678901\",\"result\":\"0\"}]}";
        upload();
        assertEquals("ok", outcome.remove(0));
        assertTrue(posted.get(0).startsWith("msg_type=UPLOAD_SCAN_DATA&data="));
        assertTrue(posted.get(0).contains("\"billCode\":\"312345678901\""));

        answer = "{\"status\":true,\"statusCode\":\"0\",\"result\":[{\"index\":0,\"result\":\"1\",\"message\":\"单号已签收\"}]}";
        upload();
        assertEquals("error:单号已签收", outcome.remove(0));
    }
}
