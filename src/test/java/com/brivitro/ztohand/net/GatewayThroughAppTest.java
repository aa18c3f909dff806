package com.brivitro.ztohand.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.provider.Settings;

import com.brivitro.base.net.ApiNewBase;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.LocationApi;
import com.brivitro.ztohand.api.entity.response.UpLocationResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import server.CourierServer;

/**
 * The app's network code against the server stand-in: the Application points the gateway at it
 * (courier.server), requests go out signed by SignRequestInterceptor, answers come back in the
 * Response envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayThroughAppTest {

    private static String server;
    private final List<Object> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = CourierServer.start();
    }

    @Before
    public void loggedOutClient() {
        // a device has an Android id; Robolectric's is empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // nobody logged in: the signer adds no open_id
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
    }

    private void await() throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; results.isEmpty() && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
    }

    @Test
    public void theApplicationPointsTheGatewayAtTheServerStandIn() {
        assertEquals(server + "/appInterface", HandRequestApi.getURL());
        assertEquals(server, HandRequestApi.host);
        assertEquals(server + "/appInterface", ApiNewBase.getURL());
    }

    @Test
    public void aSignedRequestIsAnsweredAndParsedForAnUntypedCallback() throws Exception {
        ZTONet.init(new OkHttpClient.Builder().addInterceptor(new SignRequestInterceptor()).build());
        LocationApi.getInstance().fetchAppSystemConfig(new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                results.add(data);
            }

            @Override
            public void onFail(int code, String message) {
                results.add(code + " " + message);
            }
        });
        await();
        UpLocationResponse response = (UpLocationResponse) results.get(0);
        assertTrue(response.isStatus());
        assertEquals("300", response.getResult().getGIS_UPLOAD_TIMES());
        assertEquals("^1[3-9][0-9]{9}$", response.getResult().getCONTACT_RULE());
    }

    @Test
    public void anUnsignedRequestIsRefused() throws Exception {
        ZTONet.init(new OkHttpClient());
        ZTONet.client().request(HandRequestApi.getURL(), HandRequestApi.formRequest("GET_BILL_RULE", "[]"),
                new NetCallback<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> data) {
                        results.add(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        results.add(code + " " + message);
                    }
                });
        await();
        Response<?> response = (Response<?>) results.get(0);
        assertFalse(response.isStatus());
        assertEquals("SIGN_ERROR", response.getStatusCode());
    }

    @Test
    public void anAnswerCutOffMidwayEndsInAFailure() throws Exception {
        // the connection drops after the first bytes of the answer
        CourierServer.get().onPath("/dropped/", exchange -> {
            exchange.sendResponseHeaders(200, 200);
            exchange.getResponseBody().write("{\"status\":true,\"result\":".getBytes("UTF-8"));
            try {
                exchange.close();
            } catch (RuntimeException ignored) {
            }
        });
        ZTONet.init(new OkHttpClient.Builder().addInterceptor(new SignRequestInterceptor()).build());
        ZTONet.client().request(server + "/dropped/appInterface", HandRequestApi.formRequest("GET_BILL_RULE", "[]"),
                new NetCallback<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> data) {
                        results.add(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        results.add(code);
                    }
                });
        await();
        assertEquals(NetCallback.ERROR_NETWORK, results.get(0));
    }
}
