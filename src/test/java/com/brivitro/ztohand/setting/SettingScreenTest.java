package com.brivitro.ztohand.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.net.test.NetTestingActivity;
import com.brivitro.ztohand.setting.setprinttemple.SetPrintTemplateActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The settings list opens its rows' routes by position; the switch rows and the rows without a
 * case open nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SettingScreenTest {

    @Before
    public void connect() throws Exception {
        GatewayConnection.connect();
        // ARouter keeps the Application of the first test of the JVM; it navigates from this one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void forget() {
        GatewayConnection.disconnect();
    }

    @Test
    public void rowsOpenTheirSettingsRoutes() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.item_listview);
        assertEquals(11, list.getAdapter().getCount());

        list.performItemClick(null, 3, 3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPrintTemplateActivity.class.getName(), next.getComponent().getClassName());

        list.performItemClick(null, 10, 10);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list.performItemClick(null, 6, 6);
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void networkDiagnosisOpensWithStorageGranted() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListView list = activity.findViewById(R.id.item_listview);
        list.performItemClick(null, 9, 9);
        assertEquals(NetTestingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
