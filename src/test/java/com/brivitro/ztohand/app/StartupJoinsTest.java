package com.brivitro.ztohand.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.net.ZTONet;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.sso.SsoManager;
import com.brivitro.ztohand.net.ApiInterceptor;
import com.brivitro.ztohand.net.SignRequestInterceptor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.Interceptor;
import server.CourierServer;

/**
 * What the Application's start joins: the gateway client signs and checks every request, the SSO
 * client points at the server the app was given, push starts with the app's name and key.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJoinsTest {

    private static String server;

    @BeforeClass
    public static void startServer() {
        server = CourierServer.start();
    }

    @Test
    public void theStartJoinsTheGatewaySsoAndPush() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);

        List<Interceptor> interceptors = ZTONet.client().getOkhttp().interceptors();
        boolean signs = false;
        boolean checks = false;
        for (Interceptor interceptor : interceptors) {
            signs |= interceptor instanceof SignRequestInterceptor;
            checks |= interceptor instanceof ApiInterceptor;
        }
        assertTrue("requests are signed", signs);
        assertTrue("answers are checked", checks);

        assertTrue(SsoManager.getInstance().getServerUrl(), SsoManager.getInstance().getServerUrl().startsWith(server));

        assertEquals(AppConfig.getInstance().getPushAppName(), PushConfig.appName);
        assertEquals(AppConfig.getInstance().getPushAppKey(), PushConfig.appKey);
        assertSame(RuntimeEnvironment.getApplication(), PushConfig.getInstance().getContext());
    }
}
