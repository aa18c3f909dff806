package com.brivitro.ztohand.delivery.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.network.callback.ResponseCallback;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataBase;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataEntity;
import com.brivitro.zto_hand_data_center.upload.entity.request.ScanEntity;
import com.brivitro.zto_hand_data_center.upload.entity.response.UploadResponse;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.delivery.sign.api.entity.QuerySameExpressRequest;
import com.brivitro.ztohand.delivery.sign.api.entity.SignSameExpressEntity;
import com.brivitro.ztohand.delivery.task.api.HolidayApi;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskCountResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CourierServer;

/**
 * The day's delivery tasks as the task list counts them, a signed bill moving from pending to
 * signed, and the same receiver's other parcels.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTaskApiTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    private static DeliveryTaskCountResponse counts() {
        AtomicReference<DeliveryTaskCountResponse> result = new AtomicReference<>();
        HolidayApi.getInstance().queryTaskCount("2024-01-01 00:00:00", "2024-01-01 23:59:59",
                new ResponseCallback<Response<DeliveryTaskCountResponse>>() {
                    @Override
                    public void onSuccess(Response<DeliveryTaskCountResponse> data) {
                        assertTrue(data.getMessage(), data.isStatus());
                        result.set(data.getResult());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        throw new AssertionError(code + " " + message);
                    }
                });
        DeliveryTestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void theTabCountsComeFromTheDaysTasks() {
        DeliveryTaskCountResponse counts = counts();
        assertEquals(1, counts.getCompSignCount());
        assertEquals(1, counts.getRejectCount());
        assertTrue(counts.getDispCount() >= 2);
    }

    @Test
    public void aSignedBillMovesToTheSignedTab() {
        int pending = counts().getDispCount();
        // the sign scan goes up as the upload sends it (scan type 05)
        ScanEntity scan = new ScanEntity();
        scan.setBillCode("751000000002");
        scan.setEmpCode(DeliveryTestSupport.EMP_CODE);
        scan.setType("05");
        scan.setDate(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new Date()));
        scan.setSignType("本人签收");
        DataEntity entity = new DataEntity();
        entity.setIndex(0);
        entity.setPdaScanData(scan);
        DataBase upload = new DataBase();
        upload.setScanData(Collections.singletonList(entity));
        AtomicReference<List<UploadResponse>> accepted = new AtomicReference<>();
        UploadDataApi.api().uploadData(upload, new NetCallback<Response<List<UploadResponse>>>() {
            @Override
            public void onSuccess(Response<List<UploadResponse>> response) {
                accepted.set(response.getResult());
            }
        });
        DeliveryTestSupport.waitFor(() -> accepted.get() != null);
        assertEquals("0", accepted.get().get(0).getResult());

        assertEquals(pending - 1, counts().getDispCount());

        // the bill status shows it signed, and it is no longer offered with its receiver's other parcels
        AtomicReference<List<HistoryBean>> status = new AtomicReference<>();
        ReqWaybillTypBean request = new ReqWaybillTypBean();
        request.listToBills(Arrays.asList("751000000002", "751000000003"));
        WaybillQueryApi.getInstance().queryBillsStatus("sign_scan", request, new NetCallback<Response<List<HistoryBean>>>() {
            @Override
            public void onSuccess(Response<List<HistoryBean>> data) {
                status.set(data.getResult());
            }
        });
        DeliveryTestSupport.waitFor(() -> status.get() != null);
        assertEquals("签收", status.get().get(0).getStatus());
        assertEquals("派件", status.get().get(1).getStatus());
    }

    @Test
    public void theSameReceiversOtherPendingParcelsAreOffered() {
        AtomicReference<List<SignSameExpressEntity>> same = new AtomicReference<>();
        WaybillQueryApi.getInstance().querySameExpress(new QuerySameExpressRequest("751000000001"),
                new NetCallback<Response<java.util.ArrayList<SignSameExpressEntity>>>() {
                    @Override
                    public void onSuccess(Response<java.util.ArrayList<SignSameExpressEntity>> data) {
                        assertTrue(data.getMessage(), data.isStatus());
                        same.set(data.getResult());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        throw new AssertionError(code + " " + message);
                    }
                });
        DeliveryTestSupport.waitFor(() -> same.get() != null);
        assertEquals(2, same.get().size());
        assertTrue(same.get().get(0).isScanCode());
        assertEquals("751000000003", same.get().get(1).getBillCode());
    }

    @Test
    public void anInterceptedParcelIsAReturnOrderAndGetsAReturnBill() {
        AtomicReference<com.brivitro.ztohand.pickup.collection.printpreview.RefundResult> order = new AtomicReference<>();
        com.brivitro.ztohand.delivery.task.api.RefundApi.getInstance().queryReturnOrder("751000000008",
                new NetCallback<Response<com.brivitro.ztohand.pickup.collection.printpreview.RefundResult>>() {
                    @Override
                    public void onSuccess(Response<com.brivitro.ztohand.pickup.collection.printpreview.RefundResult> data) {
                        order.set(data.getResult());
                    }
                });
        DeliveryTestSupport.waitFor(() -> order.get() != null);
        assertEquals("1", order.get().getIsRtnOrder());

        AtomicReference<String> returnBill = new AtomicReference<>();
        AtomicReference<String> refused = new AtomicReference<>();
        NetCallback<Response<com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean>> callback = new NetCallback<Response<com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean>>() {
            @Override
            public void onSuccess(Response<com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean> data) {
                if (data.isStatus()) {
                    returnBill.set(data.getResult().getBillCode());
                } else {
                    refused.set(data.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                refused.set(message);
            }
        };
        com.brivitro.ztohand.delivery.task.api.RefundApi.getInstance().requestPrintRefund("751000000008", callback);
        DeliveryTestSupport.waitFor(() -> returnBill.get() != null);
        assertEquals("951000000008", returnBill.get());
        com.brivitro.ztohand.delivery.task.api.RefundApi.getInstance().requestPrintRefund("751000000009", callback);
        DeliveryTestSupport.waitFor(() -> refused.get() != null);
        assertEquals("该运单不是拦截件", refused.get());
    }
}
