package com.brivitro.ztohand.ui.scanner.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.brivitro.zto_hand_data_center.db.HandPaijian;
import com.brivitro.zto_hand_data_center.db.HandPaijianDao;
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
 * Delivery scan as the business menu opens it: scanned bills pass the value-added-service check
 * and become delivery rows of the courier (with their services and server status), a code that is
 * no bill or a repeat is refused, and "upload all" sends the rows and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryScanActivityTest {

    private ActivityController<DeliveryScanActivity> controller;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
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

    private static HandPaijianDao dao() {
        return DBManager.getInstance().getDaoSession().getHandPaijianDao();
    }

    private static List<String> storedBills() {
        dao().detachAll();
        List<String> bills = new ArrayList<>();
        for (HandPaijian row : dao().loadAll()) {
            bills.add(row.getYD_number() + "/" + row.getPaijianren_Id());
        }
        Collections.sort(bills);
        return bills;
    }

    @Test
    public void scannedBillsBecomeRowsAndUploadCloses() {
        controller = Robolectric.buildActivity(DeliveryScanActivity.class).setup();
        DeliveryScanActivity page = controller.get();
        // the first visit shows the panel's hint and holds the scans until the panel is confirmed
        page.onScanResult(Collections.singletonList("751000000003"), null, false);
        assertTrue(storedBills().isEmpty());
        page.findViewById(R.id.tvConfirm).performClick();

        page.onScanResult(Arrays.asList("751000000001", "751000000002"), null, true);
        DeliveryTestSupport.waitFor(() -> storedBills().size() == 2);
        assertEquals(Arrays.asList("751000000001/02100.001", "751000000002/02100.001"), storedBills());
        DeliveryScanPresenter presenter = (DeliveryScanPresenter) page.mPresenter;
        assertEquals("751000000002", presenter.getDataList().get(0).getBillCode());
        // the cash-on-delivery service of the first bill is kept on its row
        assertEquals(2, presenter.getDataList().get(1).getVasList().get(0).getType());

        page.onScanResult(Collections.singletonList("SHOP-0042"), null, false);
        assertEquals(page.getString(R.string.error_waybill_not), ShadowToast.getTextOfLatestToast());
        page.onScanResult(Collections.singletonList("751000000002"), null, false);
        assertEquals(page.getString(R.string.billCode_repeat, "751000000002"), ShadowToast.getTextOfLatestToast());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.uploadAll));
        DeliveryTestSupport.waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.suc_upload), ShadowToast.getTextOfLatestToast());
        assertTrue(storedBills().isEmpty());
    }

    @Test
    public void cameraAndPanelShowAndTheCameraTakesOneBillAfterAnother() {
        controller = Robolectric.buildActivity(DeliveryScanActivity.class).setup().visible();
        DeliveryScanActivity page = controller.get();
        com.brivitro.scanner.CameraPreview camera = page.findViewById(R.id.scanCamera);
        assertTrue(camera.isShown());
        assertTrue(page.findViewById(R.id.tvConfirm).isShown());
        page.findViewById(R.id.tvConfirm).performClick();

        DeliveryTestSupport.showToCamera(camera, "751000000001");
        DeliveryTestSupport.waitFor(() -> storedBills().size() == 1);
        DeliveryTestSupport.showToCamera(camera, "751000000002");
        DeliveryTestSupport.waitFor(() -> storedBills().size() == 2);
    }
}
