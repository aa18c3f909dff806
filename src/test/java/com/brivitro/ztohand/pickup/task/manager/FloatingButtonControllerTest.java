package com.brivitro.ztohand.pickup.task.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.HashMap;
import java.util.Map;

import server.CourierServer;

/**
 * The floating buttons as the app bus drives them: a call screen put in the background asks for
 * the floating window (zapp/action/showFloating, _type 3), its call button brings the call screen
 * back, its two-hour button opens the two-hour tasks; coming back hides it (zapp/action/hideFloating),
 * putting the call away again shows it again.
 * A connected call syncs the two-hour deadlines the buttons count down to.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingButtonControllerTest {

    @After
    public void release() {
        FloatingButtonController.getInstance().release();
        SysCache.setAgreementCall(null);
    }

    /** The floating window on screen, or null. */
    private static View floatingWindow() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.ivVoip) != null) {
                return view;
            }
        }
        return null;
    }

    private static Map<String, Object> type(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("_type", type);
        return params;
    }

    @Test
    public void aCallPutAwayShowsTheFloatingButtonsAndComingBackHidesThem() {
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        Activity call = Robolectric.buildActivity(Activity.class).setup().get();

        ZBus.asyncCallData(call, "zapp/action/showFloating", null, type(3));
        View window = floatingWindow();
        assertNotNull(window);
        assertEquals(Activity.class.getName(), SysCache.getAgreementCall());
        assertEquals(View.VISIBLE, window.findViewById(R.id.ivVoip).getVisibility());

        window.findViewById(R.id.ivVoip).performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), back.getComponent().getClassName());

        window.findViewById(R.id.ivTwoHour).performClick();
        Intent tasks = shadowOf(app).getNextStartedActivity();
        assertEquals(NewPickupTaskActivity.class.getName(), tasks.getComponent().getClassName());
        assertEquals(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_TWO_HOUR), tasks.getIntExtra("tab", -1));

        ZBus.asyncCallData(call, "zapp/action/hideFloating", null, type(0));
        assertNull(floatingWindow());

        ZBus.asyncCallData(call, "zapp/action/showFloating", null, type(3));
        assertNotNull(floatingWindow());
    }

    @Test
    public void aConnectedCallSyncsTheTwoHourDeadlinesFromTheServer() {
        CourierServer.start();
        GatewayConnection.connect();
        try {
            FloatingButtonController.getInstance().postSync();
            GatewayConnection.await(() -> OrderDetailLoader0Manager.getInstance().getRecords().containsKey("1226121500004"));
            assertTrue(OrderDetailLoader0Manager.getInstance().getRecords().get("1226121500004") > 0);
        } finally {
            GatewayConnection.disconnect();
        }
    }
}
