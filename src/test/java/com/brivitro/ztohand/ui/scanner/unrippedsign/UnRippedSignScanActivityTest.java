package com.brivitro.ztohand.ui.scanner.unrippedsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.ui.scanner.unrippedsign.presenter.SignDataHolder;
import com.evrovel.zto.sys.R;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Unripped sign as the business menu opens it: a signer is picked from the tags, scanned bills are
 * listed with their electronic waybill, "finish" asks for confirmation and opens the list sign
 * page, whose one signature signs every bill (image and sign scan uploaded) and empties the scan page.
 */
@RunWith(RobolectricTestRunner.class)
public class UnRippedSignScanActivityTest {

    private ActivityController<UnRippedSignScanActivity> controller;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SignDataHolder.signData = null;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SignDataHolder.signData = null;
        DeliveryTestSupport.logout();
    }

    @Test
    public void scannedBillsAreSignedForTheChosenSigner() {
        controller = Robolectric.buildActivity(UnRippedSignScanActivity.class).setup();
        UnRippedSignScanActivity page = controller.get();
        UnRippedSignOperateFragment sheet = (UnRippedSignOperateFragment) page.obtainFragmentManager()
                .findFragmentById(com.brivitro.scanner.R.id.scanBottomOperate);
        assertNotNull(sheet);

        // finishing without a signer is refused
        page.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
        assertEquals(page.getString(R.string.choose_receiver), ShadowToast.getTextOfLatestToast());

        // the open signer sheet holds the scans back
        page.onScanResult(Collections.singletonList("751000000001"), null, false);
        assertTrue(page.mPresenter.getDataList().isEmpty());
        assertEquals(page.getString(R.string.choose_receiver), ShadowToast.getTextOfLatestToast());

        DeliveryTestSupport.waitFor(() -> sheet.adapter.getItemCount() > 1);
        sheet.onItemClick(sheet.adapter, null, 0);
        assertEquals("本人", page.mPresenter.getReceiver());
        assertEquals(View.GONE, page.findViewById(R.id.scanShadow).getVisibility());

        page.onScanResult(Collections.singletonList("751000000001"), null, false);
        List<SignAdapterEntity> rows = page.mPresenter.getDataList();
        assertEquals(1, rows.size());
        DeliveryTestSupport.waitFor(() -> rows.get(0).getSafeOrderInfo() != null);
        assertEquals("张三", rows.get(0).getSafeOrderInfo().getReceiveName());
        page.onScanResult(Collections.singletonList("751000000001"), null, false);
        assertEquals(page.getString(R.string.billCode_repeat, "751000000001"), ShadowToast.getTextOfLatestToast());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvConfirm).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(UnRippedListSignNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("本人", next.getStringExtra("EXTRA_DATA"));

        UnRippedListSignNameActivity signPage = Robolectric.buildActivity(UnRippedListSignNameActivity.class, next).setup().get();
        signPage.findViewById(R.id.tvSignSubmit).performClick();
        assertEquals(signPage.getString(R.string.unripped_sign_name_first), ShadowToast.getTextOfLatestToast());
        View pad = signPage.findViewById(R.id.signPath);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        signPage.findViewById(R.id.tvSignSubmit).performClick();

        DeliveryTestSupport.waitFor(signPage::isFinishing);
        assertEquals(page.getString(R.string.upload_ok), ShadowToast.getTextOfLatestToast());
        DeliveryTestSupport.waitFor(() -> page.mPresenter.getDataList().isEmpty());
        assertEquals("", page.mPresenter.getReceiver());
    }

    @Test
    public void cameraAndSignerSheetShowAndTheCameraTakesOneBillAfterAnother() {
        controller = Robolectric.buildActivity(UnRippedSignScanActivity.class).setup().visible();
        UnRippedSignScanActivity page = controller.get();
        com.brivitro.scanner.CameraPreview camera = page.findViewById(R.id.scanCamera);
        UnRippedSignOperateFragment sheet = (UnRippedSignOperateFragment) page.obtainFragmentManager()
                .findFragmentById(com.brivitro.scanner.R.id.scanBottomOperate);
        assertTrue(camera.isShown());
        assertTrue(sheet.getView().isShown());
        DeliveryTestSupport.waitFor(() -> sheet.adapter.getItemCount() > 1);
        sheet.onItemClick(sheet.adapter, null, 0);

        DeliveryTestSupport.showToCamera(camera, "751000000001");
        DeliveryTestSupport.showToCamera(camera, "751000000002");
        assertEquals(2, page.mPresenter.getDataList().size());
    }
}
