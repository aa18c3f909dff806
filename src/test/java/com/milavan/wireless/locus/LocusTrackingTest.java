package com.milavan.wireless.locus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milavan.wireless.ServerStandIn;
import com.milavan.wireless.cdss.AppLifecycle;
import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.CDSSSyncTest;
import com.milavan.wireless.cdss.DoradoBuilder;
import com.milavan.wireless.locus.location.LocationStore;
import com.milavan.wireless.locus.service.LiveTrackingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class LocusTrackingTest {

    @Test
    public void positionIsKeptAndReportedOnTheTrailTopic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CDSSSyncTest.ServerChannel channel = new CDSSSyncTest.ServerChannel();
        AppLifecycle.enterForeground();
        DoradoBuilder.getInstance().setKeepAliveChannel(channel).setKeepAliveChannelReceiver(channel);
        CDSSContext.init(app, "courier");
        CDSSContext.bindUser("1001");

        LocusParams params = new LocusParams();
        params.setTransferType("private_cdss");
        params.setOpenNotificationKeepAlive(true);
        params.setDisplayReportMessage(true);
        params.setOpenLocation(true);
        params.setTrackInterval(10);
        params.setReportinterval(60);
        params.setMaxCacheLocationAmount(500L);
        Locus.init(app, "trail_orderdispatch_up", params);
        Locus.startTrack(app);
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(LiveTrackingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LiveTrackingService.class, started).create().startCommand(0, 1);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();

        SimpleLocation last = Locus.getLastLocation(app);
        assertNotNull(last);
        assertEquals(30.2741, last.getLatitude(), 1e-6);
        assertEquals(1, LocationStore.getInstance(app).loadAll().size());

        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        long deadline = System.currentTimeMillis() + 10000;
        while (!LocationStore.getInstance(app).loadAll().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        String pull = "{\"protocol\":\"csp\",\"version\":\"1.0\",\"content\":{\"request_type\":2,\"request_id\":\"check\","
                + "\"request_parameter\":{\"group\":\"courier\",\"user_id\":\"1001\",\"data\":[{\"topic\":\"trail_orderdispatch_up\",\"sequence\":\"0\"}]}}}";
        JsonObject answer = ServerStandIn.post("milavan.dorado.csp", pull).getAsJsonArray().get(0).getAsJsonObject();
        JSONObject track = null;
        for (JsonElement row : answer.getAsJsonObject("content").getAsJsonObject("response_content").getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("childList")) {
            JSONObject body = JSON.parseObject(row.getAsJsonObject().get("data").getAsString());
            if (body.getIntValue("type") == 1000) {
                track = body;
            }
        }
        assertNotNull("track report reached the server", track);
        assertEquals("1001", track.getString("userId"));
        assertEquals(120.1551, track.getJSONArray("records").getJSONObject(0).getDoubleValue("lon"), 1e-6);
        assertTrue("reported records are deleted", LocationStore.getInstance(app).loadAll().isEmpty());
    }
}
