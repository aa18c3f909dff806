package com.milavan.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.milavan.sdk.common.model.SDKType;
import com.milavan.sdk.user.push.ACCSPushManager;
import com.milavan.sdk.user.LoginListener;
import com.milavan.sdk.user.entity.User;
import com.milavan.sdk.user.entity.UserInfo;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsException;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * The SDK as the host starts it (MilavanSdkHelper.init: the CP channel, OnlyTaking) against the
 * courier server stand-in, and a courier's login through it.
 */
public final class SdkTestSupport {
    private SdkTestSupport() {
    }

    public static void init() {
        CourierServer.start();
        CNCourierSDK.instance().initWithType(RuntimeEnvironment.getApplication(), "YOUR_CP_CODE", SDKType.OnlyTaking);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // real time, not a count of turns: under load the answers take longer
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static UserInfo courier(String userId) {
        return new UserInfo().setCpCode("YOUR_CP_CODE").setUserId(userId).setName("张三")
                .setCompany("杭州西湖网点").setChannel("kuaidi");
    }

    /** Logs the courier in (the host's login with a listener) and waits for the SDK's user. */
    public static User login(Activity activity, String userId) throws InterruptedException {
        // an earlier test's push login may still be bound: awaitPushLogin then waits for this one's
        try {
            ACCSClient.getAccsClient(CourierSDK.instance().getSdkEnv().isDaily() ? ACCSPushManager.ACCS_KEY_DEBUG : ACCSPushManager.ACCS_KEY).unbindUser();
        } catch (AccsException e) {
            // the push has not started yet
        }
        final AtomicReference<User> loggedIn = new AtomicReference<>();
        CNCourierSDK.instance().login(activity, courier(userId), new LoginListener() {
            @Override
            public void onLoginSuccess(User user, boolean hasError) {
                loggedIn.set(user);
            }
        });
        waitFor(() -> loggedIn.get() != null);
        return loggedIn.get();
    }

    /** The push login follows the SDK's login: waits for it (the listeners, then the bound user). */
    public static void awaitPushLogin(String cnUserId) throws Exception {
        String tag = CourierSDK.instance().getSdkEnv().isDaily() ? ACCSPushManager.ACCS_KEY_DEBUG : ACCSPushManager.ACCS_KEY;
        final ACCSClient client = ACCSClient.getAccsClient(tag);
        waitFor(() -> cnUserId.equals(client.getUserId()));
    }

    /**
     * Taps the view as a finger does: at its centre in its window (scrolled into sight), through the
     * window's root view, so that it only reaches a view that shows with a size.
     */
    public static void tap(View view) {
        // the window lays out on its next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(view + " shows with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
