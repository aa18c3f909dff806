package com.brivitro.ztohand.ui.scanner.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.brivitro.zto_hand_data_center.db.HandReceive;
import com.brivitro.zto_hand_data_center.db.HandReceiveDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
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
 * Receive scan as the business menu and the print result's "register unreceived" open it: a
 * scanned bill passes the real-name, product and pre-deposit checks, is kept in the receive table
 * and listed (a repeat is refused); "upload all" sends it and closes. A bill the server has no
 * product for is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveScanActivityTest {

    private ActivityController<ReceiveScanActivity> controller;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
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

    private static HandReceiveDao dao() {
        return DBManager.getInstance().getDaoSession().getHandReceiveDao();
    }

    private static List<String> storedBills() {
        dao().detachAll();
        List<String> bills = new ArrayList<>();
        for (HandReceive row : dao().loadAll()) {
            bills.add(row.getYD_number());
        }
        Collections.sort(bills);
        return bills;
    }

    @Test
    public void scannedBillIsCheckedKeptListedAndUploaded() {
        controller = Robolectric.buildActivity(ReceiveScanActivity.class).setup();
        ReceiveScanActivity page = controller.get();

        page.onScanResult(Collections.singletonList("751000000040"), null, false);
        DeliveryTestSupport.waitFor(() -> !storedBills().isEmpty());
        assertEquals(Collections.singletonList("751000000040"), storedBills());
        assertEquals("751000000040", page.mPresenter.getReceiveList().get(0).getBillCode());

        page.onScanResult(Collections.singletonList("751000000040"), null, false);
        assertEquals(page.getString(R.string.billCode_repeat, "751000000040"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedBills().size());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.uploadAll));
        DeliveryTestSupport.waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.suc_upload), ShadowToast.getTextOfLatestToast());
        assertTrue(storedBills().isEmpty());
    }

    @Test
    public void registerUnreceivedBillWithoutProductIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveScanActivity.class)
                .putExtra("searchStr", "121000000041");
        controller = Robolectric.buildActivity(ReceiveScanActivity.class, intent).setup();
        ReceiveScanActivity page = controller.get();

        DeliveryTestSupport.waitFor(() -> page.findViewById(R.id.tvReceiveError).isShown());
        assertEquals("查询不到运单121000000041的产品",
                ((android.widget.TextView) page.findViewById(R.id.tvReceiveError)).getText().toString());
        assertTrue(storedBills().isEmpty());
        assertTrue(page.mPresenter.getReceiveList().isEmpty());
    }
}
