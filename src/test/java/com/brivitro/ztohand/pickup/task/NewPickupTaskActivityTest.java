package com.brivitro.ztohand.pickup.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivitro.ztohand.common.GatewayConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import server.CourierServer;

/**
 * The pickup task screen as the home tab opens it (also from a non-activity context, as the
 * floating two-hour button does); the filter choices (date range, sort, channels) come from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPickupTaskActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private static NewPickupTaskActivity open(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        NewPickupTaskActivity.start(app, tab, new Date());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewPickupTaskActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(NewPickupTaskActivity.class, started).setup().get();
    }

    @Test
    public void opensWithTheServerFilters() {
        NewPickupTaskActivity activity = open(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_PENDING));
        GatewayConnection.await(() -> activity.getFilterConfig() != null);
        assertTrue(activity.getFilterConfig().contains("Wechat"));
    }
}
