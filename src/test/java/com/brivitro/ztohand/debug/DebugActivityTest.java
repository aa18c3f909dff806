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

/** The developer screen: its React Native opener, the events H5's rank page, the day pop-up. */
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

        ((EditText) page.findViewById(R.id.et_rn)).setText("https://route.example/carrier-rn/index");
        tap(page.findViewById(R.id.btn_rn));
        DeliveryTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent rn = shadowOf(page).getNextStartedActivity();
        assertEquals(LegoReactActivity.class.getName(), rn.getComponent().getClassName());
        assertTrue(rn.getStringExtra(LegoReactActivity.KEY_LOAD_URL)
                .startsWith("https://rn.example/rn/index.htm?url=https%3A%2F%2Froute.example%2Fcarrier-rn%2Findex&"));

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
