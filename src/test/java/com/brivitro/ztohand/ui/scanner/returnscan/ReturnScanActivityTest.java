package com.brivitro.ztohand.ui.scanner.returnscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.brivitro.zto_hand_data_center.db.HandTuijian;
import com.brivitro.zto_hand_data_center.db.HandTuijianDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Return scan as the business menu opens it: scanned bills are kept in the return table and
 * listed, a code that is no bill or a repeat is refused, and "upload all" sends them and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnScanActivityTest {

    private ActivityController<ReturnScanActivity> controller;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        // DBRepository keeps the tables of the first test that touched it: give it this test's database
        com.brivitro.ztohand.data.DBRepositoryTest.renewRepository();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the upload button's double-click guard is static: make another button the last one clicked
        com.brivitro.base.utils.Util.isFastDoubleClick(0);
        dao().deleteAll();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        dao().deleteAll();
        DeliveryTestSupport.logout();
    }

    private static HandTuijianDao dao() {
        return DBManager.getInstance().getDaoSession().getHandTuijianDao();
    }

    private static List<String> storedBills() {
        dao().detachAll();
        List<String> bills = new ArrayList<>();
        for (HandTuijian row : dao().loadAll()) {
            bills.add(row.getYD_number());
        }
        Collections.sort(bills);
        return bills;
    }

    @Test
    public void scannedBillsAreKeptRefusedOnesNotAndUploadCloses() {
        controller = Robolectric.buildActivity(ReturnScanActivity.class).setup();
        ReturnScanActivity page = controller.get();

        page.onScanResult(Collections.singletonList("751000000030"), null, false);
        page.onScanResult(Arrays.asList("751000000031", "SHOP-0042", "751000000030"), null, true);
        assertEquals(Arrays.asList("751000000030", "751000000031"), storedBills());
        assertEquals(2, page.mPresenter.getDataList().size());
        assertEquals(page.getString(R.string.batchScanTip, 1, 1, 1), ShadowToast.getTextOfLatestToast());

        page.onScanResult(Collections.singletonList("SHOP-0042"), null, false);
        assertEquals(page.getString(R.string.error_waybill_not), ShadowToast.getTextOfLatestToast());
        page.onScanResult(Collections.singletonList("751000000031"), null, false);
        assertEquals(page.getString(R.string.billCode_repeat, "751000000031"), ShadowToast.getTextOfLatestToast());
        assertEquals(2, storedBills().size());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.uploadAll));
        DeliveryTestSupport.waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.suc_upload), ShadowToast.getTextOfLatestToast());
        assertTrue(storedBills().isEmpty());
    }
}
