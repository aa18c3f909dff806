package com.brivitro.ztohand.upload;

import static org.junit.Assert.assertEquals;

import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.HandReceive;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.realname.RealNameTestSupport;
import com.evrovel.zto.sys.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * The data upload screen: each tab counts the courier's scans still on the device; uploading all
 * sends them stage by stage, the accepted ones leave and the counts drop, a refused scan stays.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUploadActivityTest {

    private ActivityController<DataUploadActivity> controller;

    @Before
    public void setUp() {
        RealNameTestSupport.login();
        DBManager.getInstance().getDaoSession().getHandReceiveDao().deleteAll();
        DBManager.getInstance().getDaoSession().getHandQianshouDao().deleteAll();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RealNameTestSupport.logout();
    }

    private static HandReceive receive(String billCode) {
        HandReceive row = new HandReceive();
        row.setYD_number(billCode);
        row.setScanner_Id("02100.001");
        row.setScan_Time(new Date());
        row.setWeight("1.2");
        return row;
    }

    private static String tab(DataUploadActivity activity, int index) {
        return String.valueOf(((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).getText());
    }

    @Test
    public void uploadingAllDropsTheCounts() {
        DBManager.getInstance().getDaoSession().getHandReceiveDao().insertInTx(
                receive("731234567831"), receive("731234567832"), receive("12345"));
        HandQianshou signed = new HandQianshou();
        signed.setYD_number("731234567833");
        signed.setScanner_Id("02100.001");
        signed.setScan_Time(new Date());
        DBManager.getInstance().getDaoSession().getHandQianshouDao().insert(signed);

        controller = Robolectric.buildActivity(DataUploadActivity.class).setup();
        DataUploadActivity activity = controller.get();
        RealNameTestSupport.waitFor(() -> "收件(3)".equals(tab(activity, DataUploadActivity.TAB_RECEIVE)));
        assertEquals("签收(1)", tab(activity, DataUploadActivity.TAB_SIGN));
        assertEquals("问题件", tab(activity, DataUploadActivity.TAB_PROBLEM));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_upload_all));
        RealNameTestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("数据上传成功"));
        assertEquals("数据上传成功3条,失败1条", ShadowToast.getTextOfLatestToast());
        assertEquals("收件(1)", tab(activity, DataUploadActivity.TAB_RECEIVE));
        assertEquals("签收", tab(activity, DataUploadActivity.TAB_SIGN));
    }
}
