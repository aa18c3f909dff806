package com.brivitro.ztohand.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.brivitro.base.utils.FileUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.common.GatewayConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * The start-up upgrade check (server's newest release 2.0.0 carries one hot-fix patch): the check
 * hands the patch list on, the hot-fix info is asked for the employee's codes and, for
 * an employee in the gray release, the patch is downloaded into the patch folder; an employee
 * outside the gray release gets no patch.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {

    private File patch;

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    @Before
    public void setUp() {
        GatewayConnection.connect();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        patch = new File(FileUtil.getAppFolder() + "patch", "5f0c1e2a.zip");
        patch.delete();
    }

    @After
    public void tearDown() {
        GatewayConnection.disconnect();
    }

    private static void logIn(String empCode) {
        User user = new User();
        user.setOpenId("open-0001");
        user.setEmpCode(empCode);
        user.setSiteCode("02100");
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == User.class ? user : null));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void checkAtStart() {
        UpdateUtil.checkUpdate(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void grayEmployeeGetsThePatch() throws Exception {
        logIn("02100.001");
        checkAtStart();
        waitFor(patch::exists);
        assertTrue(patch.exists());
    }

    @Test
    public void employeeOutsideTheGrayReleaseGetsNone() throws Exception {
        logIn("02100.777");
        checkAtStart();
        for (int i = 0; i < 50 && !patch.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(patch.exists());
    }
}
