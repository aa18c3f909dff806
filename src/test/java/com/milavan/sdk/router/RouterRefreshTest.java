package com.milavan.sdk.router;

import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.net.Uri;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Utils;
import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.router.routes.URLMaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's route table as the program refreshes it: a page coming to the front with a courier
 * logged in loads the server's routes (milavan.yima.router.get), after which a route only the
 * server's table holds (the agreement link's user_protocol, an H5 page) opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterRefreshTest {

    private static final String AGREEMENT = "https://m.courier.example/courier-help-center/reward.html";

    @Test
    public void aRouteOfTheServersTableOpensAfterTheRefresh() throws Exception {
        // the SDK is one per process: bound to this test's application, logged out, preset routes only
        SdkTestSupport.init();
        if (CourierSDK.instance().isLogin()) {
            CourierSDK.instance().accountService().logout();
        }
        // the router is one per process too: an earlier test's refresh may have loaded the server's table
        Phoenix.apply(URLMaps.targetMap());
        H5Service h5 = H5Utils.findServiceByInterface(H5Service.class.getName());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Phoenix.navigation(page, "user_protocol").start();
        H5Page top = h5.getTopH5Page();
        assertNotEquals(AGREEMENT, top == null ? null : top.getUrl());

        SdkTestSupport.login(page, "10086");
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        waitFor(() -> {
            Phoenix.navigation(next, "user_protocol").start();
            H5Page opened = h5.getTopH5Page();
            return opened != null && AGREEMENT.equals(opened.getUrl());
        });
    }

    @Test
    public void anH5LinkPassesItsValuesOnOnceEncoded() throws Exception {
        SdkTestSupport.init();
        H5Service h5 = H5Utils.findServiceByInterface(H5Service.class.getName());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String page2 = "https://m.courier.example/help.html";
        Phoenix.navigation(page, "cp://h5?url=" + Uri.encode(page2) + "&name=" + Uri.encode("张 三")).start();
        assertEquals(page2 + "?name=" + Uri.encode("张 三"), h5.getTopH5Page().getUrl());

        // a link without a page is not an H5 page: nothing opens
        assertFalse(Phoenix.navigation(page, "cp://h5?name=a").start());
    }
}
