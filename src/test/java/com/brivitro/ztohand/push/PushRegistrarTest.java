package com.brivitro.ztohand.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brivitro.zto_hand_data_center.db.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * Push registration through JPush (its stand-in keeps what JPush's server keeps for the device):
 * binding a user tags the device with the employee code, the code without its dot and the site, and
 * aliases it by the mobile number; the logout set-up clears both; a mobile number JPush refuses
 * leaves the earlier alias in place.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrarTest {

    private static SharedPreferences jpush() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static User user(String empCode, String mobile) {
        User user = new User();
        user.setEmpCode(empCode);
        user.setMobile(mobile);
        return user;
    }

    @Test
    public void boundUserIsTaggedAndAliasedAndLogoutClearsThem() throws Exception {
        PushRegistrar.initPush(RuntimeEnvironment.getApplication());
        waitFor(() -> !jpush().getString("rid", "").isEmpty());

        PushRegistrar.bindUser(user("31900.001", "13800000001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList("31900.001", "31900001", "site31900")), jpush().getStringSet("tags", null));
        assertEquals("13800000001", jpush().getString("alias", null));
        assertEquals("13800000001", jpush().getString("mobile", null));

        PushRegistrar.setupPushTags();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(jpush().getStringSet("tags", null).isEmpty());
        assertFalse(jpush().contains("alias"));
    }

    @Test
    public void refusedMobileNumberKeepsTheEarlierAlias() {
        PushRegistrar.bindUser(user("31900", "13800000002"));
        shadowOf(Looper.getMainLooper()).idle();
        PushRegistrar.bindUser(user("31900", "138-0000"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000002", jpush().getString("alias", null));
        assertEquals("13800000002", jpush().getString("mobile", null));
        assertEquals(new HashSet<>(Arrays.asList("31900", "site31900")), jpush().getStringSet("tags", null));
    }
}
