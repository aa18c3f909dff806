package com.brivitro.framework.zrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivitro.framework.zrn.modules.RNNetwork;
import com.brivitro.zrnmodule.base.BaseNetwork;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * A React Native route opened through LegoReactRouter: the bundle service (courier server
 * stand-in) gives the newest version of the route's business bundle, the page downloads it, loads
 * it after the common bundle and starts the route's component; JS then calls the page's modules.
 * React Native is set up by the app's start (MyAppLike), with the app's own modules.
 */
@RunWith(RobolectricTestRunner.class)
public class LegoReactRouterTest {

    private static final String ROUTE = "https://route.example/carrier-rn/index?moduleName=Home&navTitle=统计";

    private final List<String> results = new ArrayList<>();
    private LegoReactRouter.RouterListener listener;

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    @Before
    public void setUp() {
        listener = new LegoReactRouter.RouterListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(int code, String msg) {
                results.add(code + ":" + msg);
            }
        };
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the route from the opener and starts the page it asks for, once its component runs */
    private LegoReactActivity openPage(Activity opener, String url) {
        LegoReactRouter.getInstance().open(opener, url, listener);
        await(() -> !results.isEmpty());
        assertEquals("success", results.get(0));
        Intent intent = shadowOf(opener).getNextStartedActivity();
        assertEquals(LegoReactActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LegoReactActivity> page = Robolectric.buildActivity(LegoReactActivity.class, intent).setup();
        await(() -> ranApplication(page.get()) != null);
        return page.get();
    }

    private static String ranApplication(LegoReactActivity page) {
        ReactContext context = page.getCurrentReactContext();
        if (context == null) {
            return null;
        }
        for (CatalystInstance.JSCall call : context.getCatalystInstance().getJSCalls()) {
            if (call.method.equals("runApplication")) {
                return (String) call.args[0];
            }
        }
        return null;
    }

    @Test
    public void routeOpensItsPageWithTheNewestBundleAndJsCallsItsModules() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LegoReactActivity page = openPage(opener, ROUTE);

        assertEquals("Home", ranApplication(page));
        assertEquals("统计", page.getTitleBar().getTitle().toString());
        CatalystInstance catalyst = page.getCurrentReactContext().getCatalystInstance();
        List<String> scripts = new ArrayList<>(catalyst.getLoadedScripts().values());
        assertTrue(scripts.get(0).contains("common (base) bundle"));
        assertTrue(scripts.get(1).contains("carrier-rn 1.0.2"));

        // JS: ZRNNavigator.setTitle, ZRNStore.set / get
        catalyst.callNativeModule("ZRNNavigator", "setTitle", "派件统计");
        Map<String, Object> data = new HashMap<>();
        data.put("count", 3);
        catalyst.callNativeModule("ZRNStore", "set", "report", data);
        List<Object> stored = new ArrayList<>();
        catalyst.callNativeModule("ZRNStore", "get", "report", (com.facebook.react.bridge.Callback) args -> stored.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("派件统计", page.getTitleBar().getTitle().toString());
        assertEquals(Collections.singletonList("{\"count\":3.0}"), stored);

        // the app's own modules replace ZRN's modules of the same JS name
        assertTrue(catalyst.getNativeModule("ZRNNetwork") instanceof BaseNetwork);
        assertNull(catalyst.getNativeModule(RNNetwork.class));
    }

    @Test
    public void appNetworkModuleSendsZztRequestsThroughTheGateway() {
        com.brivitro.ztohand.common.GatewayConnection.connect();
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        CatalystInstance catalyst = openPage(opener, ROUTE).getCurrentReactContext().getCatalystInstance();
        List<Object> settled = new ArrayList<>();
        com.facebook.react.bridge.Promise promise = promiseInto(settled);
        // JS: ZRNNetwork.request({url, method, headers: {auth-type: zzt, msgType}, params: {data}})
        Map<String, Object> request = zztExpressQuery();
        request.put("method", "POST");
        catalyst.callNativeModule("ZRNNetwork", "request", request, promise);
        await(() -> !settled.isEmpty());
        com.brivitro.ztohand.common.GatewayConnection.disconnect();
        assertTrue(settled.get(0).toString(), settled.get(0).toString().contains("已签收"));
    }

    /** A JS promise that keeps what it was settled with */
    /** A zzt-signed EXPRESS_QUERY as JS gives it to ZRNNetwork.request, without a method. */
    private static Map<String, Object> zztExpressQuery() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("auth-type", "zzt");
        headers.put("msgType", "EXPRESS_QUERY");
        Map<String, Object> params = new HashMap<>();
        params.put("data", Collections.singletonMap("billCode", "730000000001"));
        Map<String, Object> request = new HashMap<>();
        request.put("url", "");
        request.put("headers", headers);
        request.put("params", params);
        return request;
    }

    private static com.facebook.react.bridge.Promise promiseInto(List<Object> settled) {
        return new com.facebook.react.bridge.Promise() {
            @Override
            public void resolve(Object value) {
                settled.add(value);
            }

            @Override
            public void reject(Throwable throwable) {
                settled.add(throwable);
            }

            @Override
            public void reject(String code, String message) {
                settled.add(code + ":" + message);
            }
        };
    }

    @Test
    public void appNetworkModuleSendsJsParamsAsJsGaveThem() {
        // requests without auth-type zzt go through the IAM SDK
        com.brivitro.iamaccount.SDKConfig.init(RuntimeEnvironment.getApplication(), "YOUR_IAM_APP_ID", CourierServer.start());
        List<String> queries = new ArrayList<>();
        CourierServer.get().onPath("/rn-stats", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        CatalystInstance catalyst = openPage(opener, ROUTE).getCurrentReactContext().getCatalystInstance();
        List<Object> settled = new ArrayList<>();
        // JS: ZRNNetwork.request({url, params: {since: Date.now(), remark: null}})
        Map<String, Object> params = new HashMap<>();
        params.put("since", 1767225600000L);
        params.put("remark", null);
        Map<String, Object> request = new HashMap<>();
        request.put("url", CourierServer.get().url() + "/rn-stats");
        request.put("params", params);
        catalyst.callNativeModule("ZRNNetwork", "request", request, promiseInto(settled));
        await(() -> !settled.isEmpty());
        assertEquals(Collections.singletonList("since=1767225600000"), queries);
    }

    @Test
    public void appNetworkModuleSettlesAZztRequestWithTheDefaultMethod() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        CatalystInstance catalyst = openPage(opener, ROUTE).getCurrentReactContext().getCatalystInstance();
        List<Object> settled = new ArrayList<>();
        // JS: ZRNNetwork.request({url, headers: {auth-type: zzt, msgType}, params: {data}}), no method
        catalyst.callNativeModule("ZRNNetwork", "request", zztExpressQuery(), promiseInto(settled));
        await(() -> !settled.isEmpty());
        assertTrue(settled.get(0).toString(), settled.get(0).toString().startsWith("UNSUPPORTED_METHOD:"));
    }

    @Test
    public void loadingShownTwiceIsGoneAfterOneHide() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        CatalystInstance catalyst = openPage(opener, ROUTE).getCurrentReactContext().getCatalystInstance();
        // JS: ZRNLoading.show(), ZRNLoading.showTitle(title) before the first request ends, then hidden()
        catalyst.callNativeModule("ZRNLoading", "show");
        catalyst.callNativeModule("ZRNLoading", "showTitle", "加载中");
        catalyst.callNativeModule("ZRNLoading", "hidden");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void pageOpenedFromJsHandsItsResultBackToTheOpeningPage() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LegoReactActivity first = openPage(opener, ROUTE);
        results.clear();

        // JS of the first page: ZRNLink.openWithClose(url, 1) closes the first page behind the new one
        first.getCurrentReactContext().getCatalystInstance().callNativeModule("ZRNLink", "openWithClose", ROUTE, 1);
        await(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent intent = shadowOf(first).getNextStartedActivity();
        ActivityController<LegoReactActivity> second = Robolectric.buildActivity(LegoReactActivity.class, intent).setup();
        await(() -> ranApplication(second.get()) != null);
        assertTrue(first.isFinishing());

        // JS of the second page: ZRNCall.callback(params) -> page_back event on the first page
        Map<String, Object> params = new HashMap<>();
        params.put("ok", true);
        second.get().getCurrentReactContext().getCatalystInstance().callNativeModule("ZRNCall", "callback", params);
        boolean pageBack = false;
        for (CatalystInstance.JSCall call : first.getCurrentReactContext().getCatalystInstance().getJSCalls()) {
            pageBack |= call.method.equals("emit") && "page_back".equals(call.args[0]);
        }
        assertTrue(pageBack);
    }

    @Test
    public void routesThatCannotBeOpenedFailWithTheirCode() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LegoReactRouter.getInstance().open(opener, "", listener);
        LegoReactRouter.getInstance().open(opener, "https://route.example/no-such-app/index?moduleName=Home", listener);
        await(() -> results.size() == 2);
        assertTrue(results.get(0).startsWith("98:"));
        assertEquals("101:业务包不存在", results.get(1));
        assertNull(shadowOf(opener).getNextStartedActivity());
    }

    @Test
    public void routeWhosePathIsOnlyTheAppOpensItsPage() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LegoReactRouter.getInstance().open(opener, "https://route.example/carrier-rn?moduleName=Home", listener);
        await(() -> !results.isEmpty());
        assertEquals("success", results.get(0));
    }

    @Test
    public void cameraFromJsWritesToTheReturnedPathAndNeedsACameraApp() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LegoReactActivity page = openPage(opener, ROUTE);
        CatalystInstance catalyst = page.getCurrentReactContext().getCatalystInstance();
        // JS: ZRNCamera.showCamera("photo", cb) with no camera app installed: the page stays up
        shadowOf(page.getApplication()).checkActivities(true);
        catalyst.callNativeModule("ZRNCamera", "showCamera", "photo", (com.facebook.react.bridge.Callback) args -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        // with one, it is started with the output Uri
        android.content.ComponentName camera = new android.content.ComponentName("camera.app", "camera.app.Capture");
        android.content.IntentFilter filter = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(camera, filter);
        catalyst.callNativeModule("ZRNCamera", "showCamera", "photo", (com.facebook.react.bridge.Callback) args -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(page).getNextStartedActivity().getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void failedNativeModuleCallShowsTheErrorPage() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LegoReactActivity page = openPage(opener, ROUTE);
        // a native module call threw while the page runs; the host hands the exception on
        page.getCurrentReactContext().getCatalystInstance().getExceptionHandler().handleException(new IllegalStateException("module failed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.findViewById(R.id.txt_reload));
    }

    @Test
    public void pageWithoutModuleNameShowsTheErrorPage() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LegoReactRouter.getInstance().open(opener, "https://route.example/carrier-rn/index", listener);
        await(() -> !results.isEmpty());
        LegoReactActivity page = Robolectric.buildActivity(LegoReactActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        assertNotNull(page.findViewById(R.id.txt_reload));
    }
}
