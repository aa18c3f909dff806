package com.milavan.sdk.common.weex.extend.module;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.SdkTestSupport;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Weex page's server call through the SDK's "top" module: the page names the TOP api and its
 * data, the answer's data reaches the page's callback, and a refusal reaches it as a failure with
 * the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CNWXFetchModuleTest {

    private static Map<String, Object> call(WXSDKInstance page, String param) throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<>();
        page.callModuleMethod("top", "requestWithParams", param, new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer.set(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answer.set(data);
            }
        });
        waitFor(() -> answer.get() != null);
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) answer.get();
        return map;
    }

    @Test
    public void aPageCallsATopApiThroughTheModule() throws Exception {
        SdkTestSupport.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        login(activity, "10086");
        WXSDKInstance page = new WXSDKInstance(activity);

        Map<String, Object> decrypted = call(page,
                "{\"api\":\"milavan.yima.phone.decrypt\",\"data\":{\"encrypt_phones\":\"ENC_13900000002\",\"scene\":\"weex\"}}");
        assertEquals(true, decrypted.get("success"));
        JSONObject data = (JSONObject) decrypted.get("data");
        assertEquals("13900000002", data.getJSONArray("model").getJSONObject(0).getString("realPhone"));

        Map<String, Object> refused = call(page, "{\"api\":\"milavan.yima.no.such.api\",\"data\":{}}");
        assertEquals(false, refused.get("success"));
        assertEquals("未知接口: milavan.yima.no.such.api", refused.get("error"));
    }
}
