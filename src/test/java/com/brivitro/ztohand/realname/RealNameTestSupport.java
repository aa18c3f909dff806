package com.brivitro.ztohand.realname;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.brivitro.base.net.ApiNewBase;
import com.brivitro.base.net.ZTONet;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.RuleResponse;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.net.SignRequestInterceptor;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import server.CourierServer;

/**
 * The courier on duty for the real-name and upload tests: employee 02100.001 is online, the
 * gateway points at the server stand-in and signs its requests, and the bill rule is saved.
 */
public final class RealNameTestSupport {

    private static Object savedUserManager;
    private static Object savedClient;

    private RealNameTestSupport() {
    }

    public static User login() {
        CourierServer.start();
        AppConfig config = AppConfig.getInstance();
        HandRequestApi.setURL(config.getUrl());
        HandRequestApi.setHost(config.getHost());
        ApiNewBase.setURL(config.getUrl());
        ApiNewBase.setHost(config.getHost());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "realname-test-device");
        User user = new User();
        user.setEmpCode("02100.001");
        user.setEmpName("张三");
        user.setSiteCode("02100");
        user.setOpenId("open-0001");
        user.setToken("token-0001");
        user.setOnLine(true);
        UserManager manager = (UserManager) Proxy.newProxyInstance(UserManager.class.getClassLoader(),
                new Class<?>[]{UserManager.class}, (proxy, method, args) -> "getOnLineUser".equals(method.getName()) ? user
                        : method.getReturnType() == boolean.class ? "hasLogin".equals(method.getName()) : null);
        ManagerContainer.register(UserManager.class, manager);
        try {
            savedClient = field(ZTONet.class, "client").get(null);
            // ShareManager takes the user manager once, when it is first created (maybe in another test)
            savedUserManager = field(ShareManager.class, "userManager").get(ShareManager.getInstance());
            field(ShareManager.class, "userManager").set(ShareManager.getInstance(), manager);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ZTONet.init(new OkHttpClient.Builder().addInterceptor(new SignRequestInterceptor()).build());
        ShareManager.getInstance().setEmpCode(user.getEmpCode());
        RuleResponse rule = new RuleResponse();
        rule.setAllBillRule("^7[0-9]{11}$");
        ShareManager.getInstance().saveRule(rule);
        return user;
    }

    public static void logout() {
        ManagerContainer.clear();
        try {
            field(ShareManager.class, "userManager").set(ShareManager.getInstance(), savedUserManager);
            field(ZTONet.class, "client").set(null, savedClient);
            // the location manager keeps this test's application; the next test makes its own
            field(com.brivitro.base.location.GPSManager.class, "instance").set(null, null);
            field(com.brivitro.base.location.GPSManager.class, "last").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The showing alert's message (the app's alerts are framework alert dialogs), else null. */
    public static String dialogMessage() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!(dialog instanceof android.app.AlertDialog) || !dialog.isShowing()) {
            return null;
        }
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE / NEGATIVE) of the showing dialog. */
    public static void pressDialog(int which) {
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done (the gateway's answers arrive on it), for at most 30 s. */
    public static void waitFor(BooleanSupplier done) {
        // real time, not a count of turns: under load the answers take longer
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Taps the scan icon at the end of the real-name screen's bill field, shows the code to the
     * scan page's camera, waits for its receiver's mobile and presses done.
     */
    public static void scanBill(android.app.Activity realName, String code) throws ReflectiveOperationException {
        com.brivitro.scanner.ScannerActivity scanner = openScanPage(realName);
        showToCamera(scanner, code);
        android.widget.ListView bills = scanner.findViewById(com.evrovel.zto.sys.R.id.realName_gj_lv);
        waitFor(() -> bills.getAdapter().getCount() > 0
                && !((com.brivitro.ztohand.realname.model.data.ZheJiangItemBean) bills.getAdapter().getItem(0)).getReceiverMobile().isEmpty());
        scanner.findViewById(com.brivitro.scanner.R.id.tvScanDone).performClick();
        assertTrue(scanner.isFinishing());
    }

    /** Taps the scan icon at the end of the real-name screen's bill field and opens the scan page. */
    public static com.brivitro.scanner.ScannerActivity openScanPage(android.app.Activity realName) {
        android.widget.EditText field = realName.findViewById(com.evrovel.zto.sys.R.id.edt_billcode);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        // room to type a bill beside the scan icon, and a finger taps the icon at its place on screen
        int icon = field.getCompoundDrawablesRelative()[2].getBounds().width();
        float dp = field.getResources().getDisplayMetrics().density;
        assertTrue(field.isShown() && icon > 0 && field.getWidth() - icon - field.getTotalPaddingLeft() >= 160 * dp);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        float x = at[0] + field.getWidth() - field.getPaddingRight() - icon / 2f;
        float y = at[1] + field.getHeight() / 2f;
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            field.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        android.content.Intent page = shadowOf(realName).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(com.brivitro.scanner.ScannerActivity.class, page).setup().get();
    }

    /** Shows a code to the scan page's camera. */
    public static void showToCamera(com.brivitro.scanner.ScannerActivity scanner, String code) throws ReflectiveOperationException {
        Field preview = field(com.brivitro.scanner.ScannerActivity.class, "cameraPreview");
        com.brivitro.ztohand.delivery.DeliveryTestSupport.showToCamera((com.brivitro.scanner.CameraPreview) preview.get(scanner), code);
    }
}
