package com.brivitro.base.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.brivitro.base.app.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class GPSManagerTest {

    private final List<BDLocation> fixes = new ArrayList<>();

    private void fix() {
        GPSManager.getInstance().requestSingleLocation(fixes::add);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSingleFixComesFromTheDeviceAndIsKeptAsTheLast() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        fix();
        assertEquals(120.15, fixes.get(0).getLongitude(), 1e-9);
        assertTrue(GPSManager.getInstance().isLastLocationAvailable());
        assertEquals(30.27, GPSManager.getInstance().getLast().getLatitude(), 1e-9);
    }

    @Test
    public void withoutPermissionThereIsNoFix() {
        fix();
        assertNull(fixes.get(0));
        assertFalse(GPSManager.isLocationAvailable(new BDLocation()));
    }
}
