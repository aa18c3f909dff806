package com.brivitro.ztohand.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.provider.Settings;

import com.brivitro.base.net.ApiBase;
import com.brivitro.base.net.ApiNewBase;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.net.SignRequestInterceptor;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;
import com.brivitro.ztohand.realname.model.data.ReqRealNameSenderInfoBean;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

import server.CourierServer;

/**
 * The real-name actions as the app's model (RealNameModelImpl, out of the build until its request
 * bean lands) posts them: its action names, request and answer beans, against the server stand-in: a sender registered with a valid ID number is found
 * by phone and by the unified check, and is no record of today's history until a bill is bound; a malformed ID number is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameGatewayTest {

    private final List<Object> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // before the Application is created: it points the gateway at the server stand-in
        CourierServer.start();
    }

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-0001");
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
        ZTONet.init(new okhttp3.OkHttpClient.Builder().addInterceptor(new SignRequestInterceptor()).build());
    }

    // each request names its answer type in its own callback: the client reads it from there

    @SuppressWarnings("unchecked")
    private <T> Response<T> await() throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; results.isEmpty() && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        Object answer = results.remove(0);
        assertTrue(String.valueOf(answer), answer instanceof Response);
        return (Response<T>) answer;
    }

    private Response<Object> register(String name, String mobile, String idNumber) throws InterruptedException {
        JsonObject sender = new JsonObject();
        sender.addProperty("senderName", name);
        sender.addProperty("senderMobile", mobile);
        sender.addProperty("typeOfId", "01");
        sender.addProperty("numberOfId", idNumber);
        sender.addProperty("checkMethod", "1");
        ZTONet.client().request(HandRequestApi.getURL(), ApiBase.formRequest("COUNTY_USER_UPLOAD", sender.toString()),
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
        return await();
    }

    @Test
    public void malformedIdNumberIsRefused() throws Exception {
        Response<Object> answer = register("王五", "13900000001", "110101199003071235");
        assertFalse(answer.isStatus());
        assertEquals("身份证号码错误", answer.getMessage());
    }

    @Test
    public void registeredSenderIsFoundByPhoneAndByTheUnifiedCheckButIsNoRecord() throws Exception {
        Response<Object> registered = register("王五", "13900000005", "110101199003071233");
        assertTrue(registered.getMessage(), registered.isStatus());
        String userId = String.valueOf(registered.getResult());

        ReqRealNameSenderInfoBean byPhone = new ReqRealNameSenderInfoBean();
        byPhone.setType("1");
        byPhone.setContent("13900000005");
        ZTONet.client().request(HandRequestApi.getURL(), ApiBase.formRequest("MOBILE_USERINFO", new Gson().toJson(byPhone)),
                new NetCallback<Response<RspRealNameSenderInfo_by_phone>>() {
                    @Override
                    public void onSuccess(Response<RspRealNameSenderInfo_by_phone> data) {
                        results.add(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        results.add(code + " " + message);
                    }
                });
        RspRealNameSenderInfo_by_phone sender = this.<RspRealNameSenderInfo_by_phone>await().getResult();
        assertEquals("王五", sender.getName());
        assertEquals(userId, sender.getUserId());
        assertEquals("110101199003071233", sender.getNumberofid());

        String check = "{ \"billCode\": \"73100000000001\", \"mobile\": \"13900000005\", \"scene\": \"zzt_real_name_01\" }";
        ZTONet.client().request(ApiNewBase.getNewRequestUrl("UNIFY_CHECK_REAL_NAME"), ApiBase.newFormRequest(check),
                new NetCallback<Response<RealNameResponse>>() {
                    @Override
                    public void onSuccess(Response<RealNameResponse> data) {
                        results.add(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        results.add(code + " " + message);
                    }
                });
        RealNameResponse unified = this.<RealNameResponse>await().getResult();
        assertEquals("1", unified.getActionType());
        assertEquals("王五", unified.getRealNameInfo().getName());

        String query = "{\"page\": 1, \"keyword\": \"13900000005\"}";
        ZTONet.client().request(HandRequestApi.getURL(), ApiBase.formRequest("REAL_NAME_RECORD", query), new NetCallback<Response<JsonObject>>() {
                    @Override
                    public void onSuccess(Response<JsonObject> data) {
                        results.add(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        results.add(code + " " + message);
                    }
                });
        // a registration binds no bill: the history holds no record for it
        JsonObject history = this.<JsonObject>await().getResult();
        assertEquals(0, history.getAsJsonArray("list").size());
    }

    @Test
    public void unknownPhoneHasNoSender() throws Exception {
        ReqRealNameSenderInfoBean byPhone = new ReqRealNameSenderInfoBean();
        byPhone.setType("1");
        byPhone.setContent("13900000099");
        ZTONet.client().request(HandRequestApi.getURL(), ApiBase.formRequest("MOBILE_USERINFO", new Gson().toJson(byPhone)),
                new NetCallback<Response<RspRealNameSenderInfo_by_phone>>() {
                    @Override
                    public void onSuccess(Response<RspRealNameSenderInfo_by_phone> data) {
                        results.add(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        results.add(code + " " + message);
                    }
                });
        Response<RspRealNameSenderInfo_by_phone> answer = await();
        assertTrue(answer.isStatus());
        assertNull(answer.getResult());
    }
}
