package com.brivitro.ztohand.delivery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

import server.CourierServer;

/**
 * The courier on duty for the delivery tests: employee 02100.001 of site 02100 is online (the
 * account part's user manager is not in the build yet), and the bill rules the server hands out are
 * saved.
 */
public final class DeliveryTestSupport {

    public static final String EMP_CODE = "02100.001";

    private static Object savedUserManager;
    private static Object savedClient;
    private static Object savedGps;
    private static boolean saved;

    private DeliveryTestSupport() {
    }

    /**
     * Starts the server stand-in, points the app's base URLs and signed gateway client at it (as the
     * Application's start-up does) and logs the courier in.
     */
    public static User login() {
        CourierServer.start();
        AppConfig config = AppConfig.getInstance();
        HandRequestApi.setURL(config.getUrl());
        HandRequestApi.setHost(config.getHost());
        ApiNewBase.setURL(config.getUrl());
        ApiNewBase.setHost(config.getHost());
        // the device id the sign headers carry (Robolectric's device has none)
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "delivery-test-device");
        final User user = new User();
        user.setEmpCode(EMP_CODE);
        user.setEmpName("张三");
        user.setSiteCode("02100");
        user.setSiteName("上海浦东网点");
        user.setMobile("13800000001");
        user.setOpenId("open-0001");
        user.setToken("token-0001");
        user.setOnLine(true);
        UserManager manager = (UserManager) Proxy.newProxyInstance(UserManager.class.getClassLoader(),
                new Class<?>[]{UserManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getOnLineUser":
                            return user;
                        case "hasLogin":
                            return true;
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        ManagerContainer.register(UserManager.class, manager);
        save();
        // the gateway client signs each request (the app's start-up does this in AppStartupHelper)
        ZTONet.init(new OkHttpClient.Builder().addInterceptor(new SignRequestInterceptor()).build());
        try {
            // ShareManager takes the user manager once, when its class loads (maybe in another test)
            Field field = ShareManager.class.getDeclaredField("userManager");
            field.setAccessible(true);
            field.set(ShareManager.getInstance(), manager);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RuleResponse rule = new RuleResponse();
        rule.setAllBillRule("^((7[0-9])|(1[0-9])|(2[0-9])|(3[0-9])|(5[0-9])|(6[0-9]))[0-9]{10}$");
        rule.setElecBill("^((7[0-9])|(3[0-9]))[0-9]{10}$");
        ShareManager.getInstance().saveRule(rule);
        // DBRepository took the DAOs of the database open when its class loaded (maybe another test's)
        com.brivitro.ztohand.data.DBRepositoryTest.renewRepository();
        return user;
    }

    private static Field field(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Keeps what the other tests of this JVM set up: ShareManager's user manager, ZTONet's client and GPSManager. */
    private static void save() {
        try {
            savedUserManager = field(ShareManager.class, "userManager").get(ShareManager.getInstance());
            savedClient = field(ZTONet.class, "client").get(null);
            savedGps = field(com.brivitro.base.location.GPSManager.class, "instance").get(null);
            saved = true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the courier out and puts back what login() changed. */
    /** Answers still on their way are handled in this test, not in the next one's set-up. */
    public static void awaitAnswers() {
        okhttp3.Dispatcher calls = ZTONet.client().getOkhttp().dispatcher();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void logout() {
        awaitAnswers();
        ManagerContainer.clear();
        if (!saved) {
            return;
        }
        try {
            field(ShareManager.class, "userManager").set(ShareManager.getInstance(), savedUserManager);
            field(ZTONet.class, "client").set(null, savedClient);
            // the sign screens ask GPSManager for the last fix, creating it on this test's application
            field(com.brivitro.base.location.GPSManager.class, "instance").set(null, savedGps);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        saved = false;
    }

    /** A 640x480 NV21 camera preview frame showing this Code 128 bar code. */
    public static byte[] frameWith(String code) {
        int width = 640;
        int height = 480;
        com.google.zxing.common.BitMatrix bars;
        try {
            bars = new com.google.zxing.oned.Code128Writer().encode(code, com.google.zxing.BarcodeFormat.CODE_128, 480, 120);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        int left = (width - bars.getWidth()) / 2;
        int top = (height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** Shows a bar code to the camera behind this preview (the preview must have opened it). */
    public static void showToCamera(com.brivitro.scanner.CameraPreview preview, String code) {
        try {
            android.hardware.Camera camera = (android.hardware.Camera) field(com.brivitro.scanner.CameraPreview.class, "camera").get(preview);
            assertTrue("camera not open", camera != null);
            shadowOf(camera).invokePreviewCallback(frameWith(code));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done (network answers arrive on it), for at most 30 s. */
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
}
