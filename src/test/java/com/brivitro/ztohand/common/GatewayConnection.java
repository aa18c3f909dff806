package com.brivitro.ztohand.common;

import android.os.Looper;
import android.provider.Settings;

import com.brivitro.base.net.ZTONet;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.net.SignRequestInterceptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import server.CourierServer;

/**
 * Points the app's gateway client at the server stand-in the way the start-up does (signed
 * requests to the gateway host), with nobody logged in, and waits for answers on the main looper.
 */
public final class GatewayConnection {
    private static OkHttpClient client;

    private GatewayConnection() {
    }

    public static void connect() {
        // a device always has an Android id; the request signer sends it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
        HandRequestApi.setHost(CourierServer.start());
        client = new OkHttpClient.Builder().addInterceptor(new SignRequestInterceptor()).build();
        ZTONet.init(client);
    }

    public static void disconnect() {
        // answers still on their way are handled in this test, not in the next one's set-up
        await(() -> client.dispatcher().runningCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ManagerContainer.clear();
    }

    public static void await(BooleanSupplier done) {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer from the server stand-in");
        }
    }
}
