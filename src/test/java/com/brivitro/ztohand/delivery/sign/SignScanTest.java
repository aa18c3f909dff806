package com.brivitro.ztohand.delivery.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import android.app.AlertDialog;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.scanner.ScannerActivity;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.scanner.config.ScanOptions;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.delivery.sign.scanner.SignScannerFragment;
import com.brivitro.ztohand.upload.UploadManager;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing through the sign scan page the sign screen opens (SignScannerFragment over the camera):
 * a scanned parcel is stored as the courier's sign record and, once uploaded, the server has it
 * signed; the receiver's other parcels can be taken out together; an intercepted parcel and a code
 * that is no bill are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignScanTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        dao().deleteAll();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        SwitchConfig.getInstance().setSwitch(SwitchConfig.sameRecSignClientSwitch, false);
        dao().deleteAll();
        DeliveryTestSupport.logout();
    }

    private static HandQianshouDao dao() {
        return DBManager.getInstance().getDaoSession().getHandQianshouDao();
    }

    /** Opens the sign scan page as SignActivity does, with this signer. */
    private ScannerActivity openSignScanner(String signType) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SignScannerFragment fragment = new SignScannerFragment();
        Bundle args = new Bundle();
        args.putString("signType", signType);
        args.putBoolean("isJustTakeOnce", true);
        fragment.setArguments(args);
        ScannerHelper.getInstance().startScanForResult(caller, new ScanOptions().setTitle("签收扫描").setFragment(fragment), 1);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static List<String> storedBills() {
        dao().detachAll();
        List<String> bills = new ArrayList<>();
        for (HandQianshou row : dao().queryBuilder().where(HandQianshouDao.Properties.Scanner_Id.eq(DeliveryTestSupport.EMP_CODE)).list()) {
            bills.add(row.getYD_number());
        }
        Collections.sort(bills);
        return bills;
    }

    private static String status(String billCode) {
        AtomicReference<List<HistoryBean>> status = new AtomicReference<>();
        ReqWaybillTypBean request = new ReqWaybillTypBean();
        request.listToBills(Collections.singletonList(billCode));
        WaybillQueryApi.getInstance().queryBillsStatus("sign_scan", request, new NetCallback<Response<List<HistoryBean>>>() {
            @Override
            public void onSuccess(Response<List<HistoryBean>> data) {
                status.set(data.getResult());
            }
        });
        DeliveryTestSupport.waitFor(() -> status.get() != null);
        return status.get().get(0).getStatus();
    }

    @Test
    public void aScannedParcelIsStoredAndOnceUploadedItIsSigned() {
        ScannerActivity page = openSignScanner("本人签收");
        DeliveryTestSupport.showToCamera(page.getCameraPreview(), "751000000009");
        DeliveryTestSupport.waitFor(page::isFinishing);

        assertEquals(SignPresenter.RESULT_SIGN_SCANNED, shadowOf(page).getResultCode());
        assertEquals(Collections.singletonList("751000000009"), storedBills());
        HandQianshou row = dao().queryBuilder().where(HandQianshouDao.Properties.YD_number.eq("751000000009")).unique();
        assertEquals("本人签收", row.getQianshou_Type());
        assertEquals("02100", row.getSiteId());
        assertEquals("派件", status("751000000009"));

        // the sign screen's upload sends the stored records; the accepted ones leave the phone
        AtomicReference<int[]> result = new AtomicReference<>();
        UploadManager.getInstance(RuntimeEnvironment.getApplication()).uploadSign(new UpLoadResult() {
            @Override
            public void onSuccess(String message, int successCount, int failCount, int flag) {
                result.set(new int[]{successCount, failCount});
            }

            @Override
            public void onFail(String message, int code) {
                throw new AssertionError(message);
            }
        }, false);
        DeliveryTestSupport.waitFor(() -> result.get() != null);
        assertEquals(1, result.get()[0]);
        assertTrue(storedBills().isEmpty());
        assertEquals("签收", status("751000000009"));
    }

    @Test
    public void theReceiversOtherParcelsAreTakenOutTogether() {
        SwitchConfig.getInstance().setSwitch(SwitchConfig.sameRecSignClientSwitch, true);
        ScannerActivity page = openSignScanner("门卫签收");
        DeliveryTestSupport.showToCamera(page.getCameraPreview(), "751000000010");
        DeliveryTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_out_everyTime).performClick();
        DeliveryTestSupport.waitFor(page::isFinishing);
        assertEquals(java.util.Arrays.asList("751000000010", "751000000011"), storedBills());
    }

    @Test
    public void anInterceptedParcelIsNotSigned() {
        ScannerActivity page = openSignScanner("本人签收");
        DeliveryTestSupport.showToCamera(page.getCameraPreview(), "751000000008");
        DeliveryTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.TextView message = warning.findViewById(android.R.id.message);
        assertEquals("751000000008 为拦截件，不能签收", message.getText().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeliveryTestSupport.waitFor(page::isFinishing);
        assertTrue(storedBills().isEmpty());
    }

    @Test
    public void aCodeThatIsNoBillIsRefused() {
        ScannerActivity page = openSignScanner("本人签收");
        DeliveryTestSupport.showToCamera(page.getCameraPreview(), "SHOP-0042");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zto_waybill_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertTrue(storedBills().isEmpty());
    }
}
