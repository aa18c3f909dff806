package com.brivitro.ztohand.ui.scanner.tosend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.brivitro.zto_hand_data_center.db.HandToSend;
import com.brivitro.zto_hand_data_center.db.HandToSendDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.evrovel.zto.sys.R;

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
 * To-send scan as the business menu opens it: a scanned bill is checked for value-added services,
 * kept in the to-send table with the chosen salesman, goods and shift, listed, and "upload all"
 * sends it and closes. A repeated bill is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ToSendScanActivityTest {

    private ActivityController<ToSendScanActivity> controller;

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

    private static HandToSendDao dao() {
        return DBManager.getInstance().getDaoSession().getHandToSendDao();
    }

    private static List<HandToSend> stored() {
        dao().detachAll();
        return dao().loadAll();
    }

    @Test
    public void scannedBillIsKeptWithTheChoicesListedAndUploaded() {
        controller = Robolectric.buildActivity(ToSendScanActivity.class).setup();
        ToSendScanActivity page = controller.get();
        page.showSalesmanInfo("02100.002", "李四");
        page.showSalesman("文件");
        page.showConfigInfo(new ConfigInfoBean("B2", "二班"));

        page.onScanResult(Collections.singletonList("751000000050"), null, false);
        DeliveryTestSupport.waitFor(() -> !stored().isEmpty());
        HandToSend row = stored().get(0);
        assertEquals(Arrays.asList("751000000050", "02100.002", "李四", "文件", "B2", "二班"),
                Arrays.asList(row.getBill_code(), row.getEmp_code(), row.getReal_name(), row.getGood_name(),
                        row.getCar_sign(), row.getClass_num()));
        assertEquals(1, page.mPresenter.getDataList().size());

        page.onScanResult(Collections.singletonList("751000000050"), null, false);
        assertEquals(page.getString(R.string.billCode_repeat, "751000000050"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.uploadAll));
        DeliveryTestSupport.waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.suc_upload), ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void theCameraTakesOneBillAfterAnother() {
        controller = Robolectric.buildActivity(ToSendScanActivity.class).setup().visible();
        com.brivitro.scanner.CameraPreview camera = controller.get().findViewById(R.id.scanCamera);
        DeliveryTestSupport.showToCamera(camera, "751000000051");
        DeliveryTestSupport.waitFor(() -> stored().size() == 1);
        DeliveryTestSupport.showToCamera(camera, "751000000052");
        DeliveryTestSupport.waitFor(() -> stored().size() == 2);
    }
}
