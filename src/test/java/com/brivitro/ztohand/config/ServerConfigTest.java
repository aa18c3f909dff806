package com.brivitro.ztohand.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.provider.Settings;

import com.brivitro.base.net.ZTONet;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.config.api.MaxFreightConfigBean;
import com.brivitro.ztohand.net.SignRequestInterceptor;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import server.CourierServer;

/**
 * Server-driven switches (GET_OTHER_CONFIG_METHOD) and client settings (GET_CLIENT_INFO_CONFIG):
 * fetched, cached, kept across a reset, listeners told of the change.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void signedClient() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
        ZTONet.init(new OkHttpClient.Builder().addInterceptor(new SignRequestInterceptor()).build());
    }

    private static void await(AtomicInteger changes) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; changes.get() == 0 && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, changes.get());
    }

    @Test
    public void switchesComeFromTheServerAndOutliveAReset() throws Exception {
        SwitchConfig config = SwitchConfig.getInstance();
        AtomicInteger changes = new AtomicInteger();
        config.addChangeListener(changes::incrementAndGet);
        config.register();
        await(changes);

        assertTrue(config.getSwitch(SwitchConfig.startPrivacySheetClientSwitch));
        assertTrue(config.getSwitch(SwitchConfig.discoverConfigClientSwitch));
        assertFalse(config.getSwitch(SwitchConfig.weatherForcastClientSwitch));
        assertFalse("a switch the server does not name is off", config.getSwitch("no_such_client_switch"));

        config.reset();
        assertTrue("answered from storage after a reset", config.getSwitch(SwitchConfig.startPrivacySheetClientSwitch));
    }

    @Test
    public void clientSettingsComeFromTheServer() throws Exception {
        ClientConfig config = ClientConfig.getInstance();
        AtomicInteger changes = new AtomicInteger();
        config.addChangeListener(changes::incrementAndGet);
        config.register();
        await(changes);

        assertEquals("^1[3-9][0-9]{9}$", config.getString(ClientConfig.zttMobileRulesClientConfig));
        MaxFreightConfigBean maxFreight = config.getMaxFreightConfig();
        assertEquals(1000.0, maxFreight.getMaxFreight(), 0.001);
    }
}
