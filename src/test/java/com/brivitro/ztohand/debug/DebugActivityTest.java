package com.brivitro.ztohand.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brivitro.framework.zrn.LegoReactActivity;
import com.brivitro.ztohand.debug.activity.DebugActivity;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.web.newweb.XWebActivity;
import com.evrovel.zto.sys.R;
import com.facebook.react.bridge.CatalystInstance;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import server.CourierServer;

/** The developer screen: a React Native page from a typed bundle address, the events H5's rank page, the day pop-up. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    private static void tap(View view) {
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheReactNativePageTheEventsRankAndTheDayPicker() {
        DebugActivity page = Robolectric.buildActivity(DebugActivity.class).setup().get();

        // the RN field takes a bundle's address; the page it opens runs the route's module (Home)
        String bundle = CourierServer.start() + "/rn/bundle/carrier-rn/1.0.2/index.android.bundle";
        ((EditText) page.findViewById(R.id.et_rn)).setText(bundle);
        tap(page.findViewById(R.id.btn_rn));
        DeliveryTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent rn = shadowOf(page).getNextStartedActivity();
        assertEquals(LegoReactActivity.class.getName(), rn.getComponent().getClassName());
        LegoReactActivity rnPage = Robolectric.buildActivity(LegoReactActivity.class, rn).setup().get();
        DeliveryTestSupport.waitFor(() -> rnPage.getCurrentReactContext() != null
                && !rnPage.getCurrentReactContext().getCatalystInstance().getJSCalls().isEmpty());
        CatalystInstance.JSCall run = rnPage.getCurrentReactContext().getCatalystInstance().getJSCalls().get(0);
        assertEquals("runApplication", run.method);
        assertEquals("Home", run.args[0]);

        tap(page.findViewById(R.id.myRank_id));
        Intent h5 = shadowOf(page).getNextStartedActivity();
        assertEquals(XWebActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("_url").endsWith("/carrier-zzt-events/index.html#/myRank"));

        ((EditText) page.findViewById(R.id.etDay)).setText(" 12 ");
        tap(page.findViewById(R.id.tvSelectDay));
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(page.getWindowManager())).getViews();
        tap(windows.get(windows.size() - 1).findViewById(R.id.tv_confirm));
        assertEquals("12", ShadowToast.getTextOfLatestToast());
    }
}
