package com.brivitro.base.zbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.brivitro.base.app.BaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ZBusTest {

    /** a module's bus object, as the modules write theirs */
    static class ConfigBus extends BusObject {
        @Override
        public Object doDataEvent(Context context, String path, Object params) {
            if ("ztest/data/getSwitchFlag".equals(path)) {
                return "on".equals(((Map<?, ?>) params).get("_key"));
            }
            return super.doDataEvent(context, path, params);
        }

        @Override
        public void doAsyncEvent(Context context, String path, AsyncCallResultListener listener, Object params) {
            if ("ztest/async/echo".equals(path)) {
                listener.onSuccess(params);
            } else {
                super.doAsyncEvent(context, path, listener, params);
            }
        }
    }

    private final List<String> results = new ArrayList<>();

    private final AsyncCallResultListener listener = new AsyncCallResultListener() {
        @Override
        public void onSuccess(Object result) {
            results.add("ok:" + result);
        }

        @Override
        public void onFail(int errorCode, String msg) {
            results.add("fail:" + errorCode);
        }
    };

    @After
    public void forget() {
        ZBus.BUS_OBJECTS.remove("ztest");
    }

    @Test
    public void pathsGoToTheHostsBusObject() {
        ZBus.BUS_OBJECTS.put("ztest", new ConfigBus());
        assertEquals(Boolean.TRUE, ZBus.callData(null, "ztest/data/getSwitchFlag", java.util.Collections.singletonMap("_key", "on")));
        ZBus.asyncCallData(null, "ztest/async/echo", listener, "x");
        assertEquals("ok:x", results.get(0));
    }

    @Test
    public void unknownPathsAndHostsTakeTheErrorPath() {
        ZBus.BUS_OBJECTS.put("ztest", new ConfigBus());
        assertNull(ZBus.callData(null, "ztest/data/nothing", null));
        ZBus.asyncCallData(null, "ztest/async/nothing", listener, null);
        assertNull(ZBus.callData(null, "nohost/data/x", null));
        ZBus.asyncCallData(null, "nohost/async/x", listener, null);
        assertEquals("fail:" + ZBus.ERROR_PATH_NOT_FOUND, results.get(0));
        assertEquals("fail:" + ZBus.ERROR_MODULE_NOT_FOUND, results.get(1));
    }
}
