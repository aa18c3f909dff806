package com.brivitro.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.Settings;

import com.brivitro.base.net.ZTONet;
import com.brivitro.sso.SsoManager;
import com.brivitro.ztohand.net.SignRequestInterceptor;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

import server.CourierServer;

/**
 * What the start-up does for the account screens (signed gateway client, SSO client on the
 * stand-in, a device id, the phone permission the login screen asks for), and waiting for answers
 * on the main looper.
 */
public final class AccountTestEnv {

    private AccountTestEnv() {
    }

    public static void connect() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the app's own UserManager, whatever another test registered
        com.brivitro.zto_hand_data_center.manager.ManagerContainer.clear();
        ZTONet.init(new OkHttpClient.Builder().addInterceptor(new SignRequestInterceptor()).build());
        SsoManager.getInstance().init(RuntimeEnvironment.getApplication(), CourierServer.start(), "YOUR_SSO_APP_ID", new OkHttpClient());
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // real time, not a count of turns: under load the answers take longer
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
