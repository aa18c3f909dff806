package com.brivitro.ztohand.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.CourierServer;

/**
 * Not a surefire test (its name does not end in Test); run by {@link ShowApp}.
 * <p>
 * Options (-D...): showapp.activity=fully.qualified.Activity or showapp.route=/group/path (instead of
 * the launcher); showapp.user=OPENID:TOKEN (log that user of the server's data in first, through the
 * account module); showapp.click=text,text (dialog buttons to press when shown, default
 * "同意并签署,立即体验"; "不同意并退出" refuses the privacy dialog); a pager shows
 * its pages one by one; showapp.max=N screens to follow (default 6);
 * showapp.dir=folder for the PNGs (default target/showapp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ShowAppRun {

    private static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN",
            "android.permission.CALL_PHONE", "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private File dir;
    private int shot;

    @BeforeClass
    public static void startServer() {
        System.out.println("courier server stand-in: " + CourierServer.start());
    }

    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // a device has an Android id; Robolectric's is empty
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // and a last known location (Shanghai)
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        dir = new File(System.getProperty("showapp.dir", "target/showapp"));
        dir.mkdirs();
        String user = System.getProperty("showapp.user");
        if (user != null && user.contains(":")) {
            logIn(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
        }
        List<String> clicks = Arrays.asList(System.getProperty("showapp.click", "同意并签署,立即体验").split(","));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String activity = System.getProperty("showapp.activity");
        String route = System.getProperty("showapp.route");
        if (activity != null && !activity.isEmpty()) {
            launch = new Intent().setClassName(app, activity);
        } else if (route != null && !route.isEmpty()) {
            launch = RouterUtil.getIntent(app, route);
        }
        int max = Integer.getInteger("showapp.max", 6);
        for (int screen = 1; launch != null && screen <= max; screen++) {
            System.out.println("\n=== screen " + screen + ": " + launch);
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println(launch.getComponent().getClassName()
                        + " is not in the build yet (README, \"Files out of the build\")");
                return;
            }
            Activity current = Robolectric.buildActivity(cls, launch).setup().get();
            settle(5);
            save(cls.getSimpleName(), current.getWindow().getDecorView());
            do {
                settle(40);
            } while (!current.isFinishing() && shadowOf(app).peekNextStartedActivity() == null
                    && (pressListedButton(cls.getSimpleName(), clicks)
                    || turnPage(current.getWindow().getDecorView())
                    || pressListedView(current.getWindow().getDecorView(), clicks)));
            launch = shadowOf(app).getNextStartedActivity();
            if (launch == null && current.isFinishing()) {
                System.out.println("(" + cls.getSimpleName() + " finished and opened nothing)");
            }
        }
    }

    private void logIn(String openId, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("token", token);
        params.put("refreshToken", "");
        final String[] outcome = {null};
        ZBus.asyncCallData(null, "zaccount/async/queryUserInfoFromBaoHe", new AsyncCallResultListener() {
            @Override
            public void onSuccess(Object result) {
                outcome[0] = "logged in: " + result;
            }

            @Override
            public void onFail(int errorCode, String msg) {
                outcome[0] = "login failed (" + errorCode + "): " + msg;
            }
        }, params);
        for (int i = 0; i < 100 && outcome[0] == null; i++) {
            settleOnce();
        }
        System.out.println(outcome[0] == null ? "login: no answer" : outcome[0]);
    }

    /** Lets timers, posted work and the server's answers (other threads) run: steps of 100 ms of app time. */
    private static void settle(int steps) {
        for (int i = 0; i < steps; i++) {
            settleOnce();
        }
    }

    private static void settleOnce() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Prints the dialogs now showing; presses the first listed button found in one of them. */
    private boolean pressListedButton(String screen, List<String> texts) throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                save(screen + "-dialog", dialog.getWindow().getDecorView());
                View button = find(dialog.getWindow().getDecorView(), texts);
                if (button != null) {
                    System.out.println("pressing \"" + matched + "\"");
                    button.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    /** Like a person swiping: a pager not on its last page goes one page on. */
    private boolean turnPage(View v) throws Exception {
        if (v instanceof ViewPager && v.isShown()) {
            ViewPager pager = (ViewPager) v;
            if (pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                System.out.println("swiping to page " + (pager.getCurrentItem() + 1));
                settle(2);
                save("page" + (pager.getCurrentItem() + 1), v.getRootView());
                return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (turnPage(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Presses a listed button of the screen itself (no dialog showing). */
    private static boolean pressListedView(View root, List<String> texts) {
        View button = find(root, texts);
        if (button == null || !button.isShown()) {
            return false;
        }
        System.out.println("pressing \"" + matched + "\"");
        button.performClick();
        return true;
    }

    /** The listed text last found; the views pressed so far (each at most once). */
    private static String matched;
    private static final java.util.Set<View> pressed = new java.util.HashSet<>();

    /** A listed text that a finger can press: the text itself, or the clickable row it sits in. */
    private static View find(View v, List<String> texts) {
        if (v instanceof TextView && texts.contains(((TextView) v).getText().toString())) {
            matched = ((TextView) v).getText().toString();
            for (View row = v; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.isClickable()) {
                    return pressed.add(row) ? row : null;
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), texts);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void save(String name, View root) throws Exception {
        System.out.println("--- " + name);
        dump(root, 0);
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            String name;
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                name = "0x" + Integer.toHexString(v.getId());
            }
            line.append(" id=").append(name);
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1);
            }
        }
    }
}
