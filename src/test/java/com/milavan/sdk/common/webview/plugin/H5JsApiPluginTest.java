package com.milavan.sdk.common.webview.plugin;

import static com.milavan.sdk.SdkTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Utils;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.common.webview.model.H5BaseRequestParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An H5 page's bridge calls to the SDK through the H5 container: the page's start (getBaseInfo)
 * gets the courier's session, user and the device, and a flag it stores (CNCSetItem) it reads back (CNCGetItem, true while unset).
 */
@RunWith(RobolectricTestRunner.class)
public class H5JsApiPluginTest {

    private static JSONObject call(Activity activity, String action, JSONObject param) {
        H5Service h5 = H5Utils.findServiceByInterface(H5Service.class.getName());
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        assertTrue(h5.sendEvent(new H5Event(action, param, activity), result -> {
            answer.set(result);
            return true;
        }));
        return answer.get();
    }

    @Test
    public void aPageGetsTheCourierAndKeepsItsItems() throws Exception {
        SdkTestSupport.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        login(activity, "10086");

        JSONObject base = call(activity, "getBaseInfo", new JSONObject());
        H5BaseRequestParam data = (H5BaseRequestParam) base.get("data");
        assertEquals(CourierSDK.instance().accountService().session().getSession(), data.session_code);
        assertEquals("YOUR_CP_CODE", data.cp_code);
        assertEquals("android", data.user_agent.getString("os"));

        JSONObject key = new JSONObject();
        key.put("key", "h5_guide_shown");
        assertEquals(true, call(activity, "CNCGetItem", key).getBoolean("value"));
        JSONObject item = new JSONObject();
        item.put("key", "h5_guide_shown");
        item.put("value", false);
        call(activity, "CNCSetItem", item);
        assertEquals(false, call(activity, "CNCGetItem", key).getBoolean("value"));
    }

    @Test
    public void aPageAsksForTheAreaCodeBeforeAnyLocationFix() throws Exception {
        SdkTestSupport.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // no fix has been taken in this test: the page gets an empty area code
        JSONObject answer = call(activity, "getAdCode", new JSONObject());
        assertTrue(answer.containsKey("adCode"));
        assertNull(answer.get("adCode"));
    }
}
