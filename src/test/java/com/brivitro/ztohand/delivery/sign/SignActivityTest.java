package com.brivitro.ztohand.delivery.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.data.bean.net.ResponseDataSignTypeInfo;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.evrovel.zto.sys.R;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The sign scan screen as the operation centre opens it: the site's signers come from the server;
 * with one chosen, a bill from the PDA gun is stored and listed, and the upload signs it on the
 * server and closes the screen. Without a signer, or with no bill code, nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private ActivityController<SignActivity> controller;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        dao().deleteAll();
        controller = Robolectric.buildActivity(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class)).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        dao().deleteAll();
        DeliveryTestSupport.logout();
    }

    private static HandQianshouDao dao() {
        return DBManager.getInstance().getDaoSession().getHandQianshouDao();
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
    public void aGunScannedParcelIsSignedAndUploaded() {
        SignActivity activity = controller.get();
        DeliveryTestSupport.waitFor(() -> !activity.presenter.getSignTypes().isEmpty());
        ResponseDataSignTypeInfo own = activity.presenter.getSignTypes().get(0);
        assertEquals("本人签收", own.getSignType());
        activity.selectSignType(own);

        activity.onScanGunResult("751000000012");
        DeliveryTestSupport.waitFor(() -> activity.presenter.getEntities().size() == 1);
        assertEquals("751000000012", activity.presenter.getEntities().get(0).getBillcode());
        assertEquals(activity.getString(R.string.sign_count, 1), activity.tvCount.getText().toString());
        HandQianshou row = dao().queryBuilder().unique();
        assertEquals("本人签收", row.getQianshou_Type());
        assertEquals("01", row.getQianshouren_code());

        // the same bill again is a repeat
        activity.onScanGunResult("751000000012");
        assertEquals(activity.getString(R.string.billCode_repeat, "751000000012"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao().count());

        activity.findViewById(R.id.btnSignUpload).performClick();
        DeliveryTestSupport.waitFor(activity::isFinishing);
        assertEquals(0, dao().count());
        assertEquals("签收", status("751000000012"));
    }

    @Test
    public void withoutASignerOrABillCodeNothingIsStored() {
        SignActivity activity = controller.get();
        activity.onScanGunResult("751000000009");
        assertEquals("请选择签收人！", ShadowToast.getTextOfLatestToast());

        DeliveryTestSupport.waitFor(() -> !activity.presenter.getSignTypes().isEmpty());
        activity.selectSignType(activity.presenter.getSignTypes().get(1));
        activity.onScanGunResult("ABC123");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dao().count());
        activity.findViewById(R.id.btnSignUpload).performClick();
        assertEquals("没有需要上传的签收数据", ShadowToast.getTextOfLatestToast());
    }
}
