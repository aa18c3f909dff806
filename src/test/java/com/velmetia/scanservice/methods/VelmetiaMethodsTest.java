package com.velmetia.scanservice.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.velmetia.scanservice.bean.member.GetMemberBackData;
import com.velmetia.scanservice.bean.member2.GetMember2BackData;
import com.velmetia.scanservice.interfaces.OnLogin2BackListener;
import com.velmetia.scanservice.interfaces.OnLoginBackListener;
import com.velmetia.scanservice.util.ApiClient;
import com.velmetia.scanservice.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.CourierServer;

/** The scan-service licence client against the licence server stand-in: nothing is licensed. */
@RunWith(RobolectricTestRunner.class)
public class VelmetiaMethodsTest {

    private Application app;
    private VelmetiaMethods methods;

    @Before
    public void setUp() {
        ApiClient.setBaseUrl(CourierServer.start() + "/sdklic/");
        app = RuntimeEnvironment.getApplication();
        methods = VelmetiaMethods.getInstance(app);
    }

    private static void waitFor(AtomicReference<?> result) {
        long until = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", result.get());
    }

    @Test
    public void loginOfAnUnknownAccountIsNotAuthorised() {
        final AtomicReference<Object> result = new AtomicReference<>();
        methods.login2(app, "nobody", new OnLogin2BackListener() {
            @Override
            public void onBack(GetMember2BackData backData) {
                result.set(backData);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        waitFor(result);
        GetMember2BackData back = (GetMember2BackData) result.get();
        assertFalse(back.isSuccess());
        assertEquals("账号未授权", back.getErrorMessage());
    }

    @Test
    public void activationWithoutALoginIsRefused() {
        final AtomicReference<GetMemberBackData> result = new AtomicReference<>();
        methods.activateScan(app, "scan-test", new OnLoginBackListener() {
            @Override
            public void onBack(GetMemberBackData backData) {
                result.set(backData);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        assertFalse(result.get().isSuccess());
        assertEquals("登录信息有误，拒绝激活", result.get().getErrorMessage());
    }

    @Test
    public void activationWithoutAKeyFailsAndLicensesNothing() {
        PreferenceHelper preferences = PreferenceHelper.getInstance(app);
        preferences.putBoolean("LS", true);
        preferences.putString("ExpireDate", "2999-01-01 00:00:00");
        final AtomicReference<Object> result = new AtomicReference<>();
        methods.activateScan(app, "scan-test", new OnLoginBackListener() {
            @Override
            public void onBack(GetMemberBackData backData) {
                result.set(backData);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        waitFor(result);
        assertTrue(result.get() instanceof Throwable);
        assertTrue(((Throwable) result.get()).getMessage(), ((Throwable) result.get()).getMessage().startsWith("Key decrypt"));
    }
}
