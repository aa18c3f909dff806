package com.brivitro.ztohand.main.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.voip.bean.VoipCallInfo;
import com.brivitro.voip.core.VoipCallRecordManager;
import com.brivitro.voip.home.VoipHomeActivity;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The VoIP home as the app opens it (zvoip/action/startVoip): its customer and call-record pages come
 * from the app bus, so it stays open; a call record dials its number again.
 */
@RunWith(RobolectricTestRunner.class)
// the call SDK's media library is native: the host's no-op System.loadLibrary stands in for it
@Config(application = BaseApp.class, instrumentedPackages = "com.dortanex.core")
public class VoipHomeTabsTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    private static void await(BooleanSupplier done) {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aCallRecordIsDialledAgain() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        VoipCallRecordManager.getInstance(app).insertAndClear(new VoipCallRecordBean(null, "02100.001", "13900000031",
                System.currentTimeMillis(), System.currentTimeMillis() + 1000, 0, 1));

        ZBus.asyncCallData(app, "zvoip/action/startVoip", null, new HashMap<String, Object>());
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        VoipHomeActivity home = Robolectric.buildActivity(VoipHomeActivity.class, started).setup().visible().get();
        assertFalse(home.isFinishing());

        VoipCallRecordFragment records = null;
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VoipCallRecordFragment) {
                records = (VoipCallRecordFragment) fragment;
            }
        }
        ListView list = (ListView) records.getView();
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);

        Intent again = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(VoipHomeActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("13900000031", ((VoipCallInfo) again.getSerializableExtra("EXTRA_VOIP_DATA")).getCalledNum());
        com.milavan.sdk.SdkTestSupport.tap(home.findViewById(com.brivitro.voip.R.id.frame_title_back));
        assertTrue(home.isFinishing());
    }
}
