package com.brivitro.ztohand.pickup.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.location.GPSManager;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.guide.GuideActivity;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.main.home.HomeFragment;
import com.brivitro.ztohand.splash.SplashActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import server.CourierServer;

/**
 * From the start: the launcher takes a location fix once its permission is granted, the main screen
 * downloads the regions, and the home screen's pickup tasks open on the pending orders near the fix.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupTaskFromHomeTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void device() throws ReflectiveOperationException {
        GatewayConnection.connect();
        DeliveryTestSupport.login();
        forgetFix();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.CALL_PHONE",
                "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ShareManager.getInstance().putBoolean("KEY_PRIVACY_AGREED", true);
        ShareManager.getInstance().putString("guide_version", GuideActivity.GUIDE_VERSION);
        AddressPicker.getInstance().saveAddresses(new ArrayList<>());
    }

    @After
    public void disconnect() throws ReflectiveOperationException {
        forgetFix();
        GatewayConnection.disconnect();
        DeliveryTestSupport.logout();
    }

    /** GPSManager's fix and instance are static: this test starts without another test's. */
    private static void forgetFix() throws ReflectiveOperationException {
        for (String name : new String[]{"last", "instance"}) {
            Field field = GPSManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void theHomeScreensPickupTasksOpenNearTheFixTakenAtStart() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GatewayConnection.await(() -> GPSManager.getInstance().isLastLocationAvailable());
        assertEquals(31.23, GPSManager.getInstance().getLast().getLatitude(), 0.001);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GatewayConnection.await(() -> !AddressPicker.getInstance().isAddressEmpty());
        assertEquals("上海市", AddressPicker.getInstance().findAddress("上海", "上海", "浦东").getProvince());
        assertEquals("310115", AddressPicker.getInstance().findAddress("310000", "310100", "310115").getAreaCode());

        HomeFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        home.getView().findViewById(R.id.relPickup).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NewPickupTaskActivity.class.getName(), started.getComponent().getClassName());
        NewPickupTaskActivity task = Robolectric.buildActivity(NewPickupTaskActivity.class, started).setup().get();
        assertFalse(task.isFinishing());
        RecyclerView list = task.getSupportFragmentManager().findFragmentByTag(NewPickupTaskActivity.TAB_PENDING)
                .getView().findViewById(com.brivitro.ztobase.R.id.recyclerView);
        GatewayConnection.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
