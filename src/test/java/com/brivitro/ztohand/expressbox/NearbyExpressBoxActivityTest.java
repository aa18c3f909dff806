package com.brivitro.ztohand.expressbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.expressbox.entity.ExpressBox;
import com.brivitro.ztohand.web.WebLauncher;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Nearby express boxes: the boxes the server finds around the courier's fix are listed, and a box
 * opens the map with it selected among the others.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyExpressBoxActivityTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    @Test
    public void listsTheNearbyBoxesAndOpensOneOnTheMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2060);
        fix.setLongitude(121.5910);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        NearbyExpressBoxActivity page = Robolectric.buildActivity(NearbyExpressBoxActivity.class).setup().get();
        ListView list = page.findViewById(R.id.lv_express_box);
        DeliveryTestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("A1", ((ExpressBox) list.getAdapter().getItem(0)).getEdCode());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(NearbyExpressMapActivity.class.getName(), map.getComponent().getClassName());
        String json = map.getStringExtra(WebLauncher.EXTRA_TEXT);
        assertTrue(json, json.contains("\"edCode\":\"B7\"") && json.contains("\"A1\""));
    }
}
