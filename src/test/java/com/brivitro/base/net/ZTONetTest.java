package com.brivitro.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.network.RequestManager;
import com.brivitro.network.callback.ResponseCallback;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ZTONetTest {

    public static class Rule {
        String allBillRule;
    }

    private HttpServer server;
    private String url;
    private final List<String> requests = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(URLDecoder.decode(body, "UTF-8"));
            String path = exchange.getRequestURI().getPath();
            int code = path.endsWith("/broken") ? 500 : 200;
            String answer = path.endsWith("/garbage") ? "<html>not json"
                    : "{\"status\":true,\"statusCode\":\"0\",\"message\":\"成功\",\"result\":{\"allBillRule\":\"^7\\\\d{11}$\"}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        ZTONet.init(new okhttp3.OkHttpClient());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void await() throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; results.isEmpty() && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
    }

    @Test
    public void gatewayFormPostIsParsedIntoTheCallbacksType() throws Exception {
        ZTONet.client().request(url + "/appInterface", ApiBase.formRequest("GET_BILL_RULE", "[]"),
                new NetCallback<Response<Rule>>() {
                    @Override
                    public void onSuccess(Response<Rule> data) {
                        results.add(data.getResult().allBillRule);
                        assertTrue(data.isStatus());
                        // the older names of the same envelope fields
                        assertTrue(data.getDatas() == data.getResult() && data.getData() == data.getResult());
                        assertEquals(data.getStatusCode(), data.getCode());
                        assertEquals(data.getMessage(), data.getMsg());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        results.add(code);
                    }
                });
        await();
        assertEquals("^7\\d{11}$", results.get(0));
        assertEquals("msg_type=GET_BILL_RULE&data=[]", requests.get(0));
    }

    @Test
    public void typeComesThroughSubclassesOfTheCallback() throws Exception {
        RequestManager.getInstance().request(url + "/QUERY", "{\"data\":\"{}\"}",
                new ResponseCallback<com.brivitro.network.entity.Response<Rule>>() {
                    @Override
                    public void onSuccess(com.brivitro.network.entity.Response<Rule> data) {
                        results.add(data.getResult().allBillRule);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        results.add(code);
                    }
                });
        await();
        assertEquals("^7\\d{11}$", results.get(0));
    }

    @Test
    public void httpErrorsAndUnreadableAnswersGoToOnFail() throws Exception {
        NetCallback<Response<Rule>> callback = new NetCallback<Response<Rule>>() {
            @Override
            public void onSuccess(Response<Rule> data) {
                results.add("success");
            }

            @Override
            public void onFail(int code, String message) {
                results.add(code);
            }
        };
        ZTONet.client().request(url + "/broken", ApiBase.formRequest("X", "{}"), callback);
        await();
        assertEquals(500, results.remove(0));
        ZTONet.client().request(url + "/garbage", ApiBase.formRequest("X", "{}"), callback);
        await();
        assertEquals(NetCallback.ERROR_PARSE, results.remove(0));
        ZTONet.client().request("http://127.0.0.1:1/appInterface", ApiBase.formRequest("X", "{}"), callback);
        await();
        assertEquals(NetCallback.ERROR_NETWORK, results.remove(0));
    }
}
