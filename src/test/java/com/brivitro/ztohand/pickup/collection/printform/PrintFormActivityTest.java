package com.brivitro.ztohand.pickup.collection.printform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.common.GatewayConnection;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.AddressBean;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.RecordSheet;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetRequest;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.realname.RealNameTestSupport;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.CourierServer;

/**
 * The monthly-settlement print form as the home operation grid opens it: a recorded waybill is
 * looked up by its bill code and handed to the printer, which refuses while none is connected;
 * a bill the server's pre-check refuses is not recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintFormActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
        DeliveryTestSupport.login();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
        DeliveryTestSupport.logout();
    }

    private static String recordWaybill() {
        RecordSheet sheet = new Gson().fromJson("{\"waybillSender\":{\"name\":\"张三\",\"mobile\":\"13800000001\","
                + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\"},"
                + "\"waybillReceiver\":{\"name\":\"李四\",\"mobile\":\"13900000002\",\"province\":\"上海市\","
                + "\"city\":\"上海市\",\"district\":\"浦东新区\",\"address\":\"世纪大道2号\"},"
                + "\"orderItemDTO\":{\"weight\":\"1.5\"}}", RecordSheet.class);
        RecordSheetRequest request = new RecordSheetRequest();
        request.addRecordSheet(sheet);
        AtomicReference<String> billCode = new AtomicReference<>();
        PickupOrderApi.createWaybill(request, new NetCallback<Response<List<Response<RecordSheetResult>>>>() {
            @Override
            public void onSuccess(Response<List<Response<RecordSheetResult>>> response) {
                billCode.set(response.getData().get(0).getData().getBillCode());
            }
        });
        GatewayConnection.await(() -> billCode.get() != null);
        return billCode.get();
    }

    private static AddressBean area(String name, String code, AddressBean... children) {
        AddressBean bean = new Gson().fromJson("{\"fullname\":\"" + name + "\",\"code\":\"" + code + "\"}", AddressBean.class);
        bean.setBeanList(new java.util.ArrayList<>(java.util.Arrays.asList(children)));
        return bean;
    }

    private static PrintFormActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintFormActivity.class);
        return Robolectric.buildActivity(PrintFormActivity.class, intent).setup().get();
    }

    @Test
    public void aRecordedWaybillGoesToThePrinterWhichRefusesWithoutOne() {
        // the address list the app downloads after login
        AddressPicker.getInstance().saveAddresses(java.util.Arrays.asList(
                area("浙江省", "330000", area("杭州市", "330100", area("西湖区", "330106"))),
                area("上海市", "310000", area("上海市", "310100", area("浦东新区", "310115")))));
        String billCode = recordWaybill();
        PrintFormActivity activity = open();
        ((EditText) activity.findViewById(R.id.etPrintFormBillCode)).setText(billCode);
        activity.findViewById(R.id.btnPrintForm).performClick();
        assertTrue(activity.isPrinting());

        // the first print asks for the print template
        GatewayConnection.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog templates = ShadowAlertDialog.getLatestAlertDialog();
        templates.getListView().performItemClick(null, 0, 0);

        GatewayConnection.await(() -> !activity.isPrinting());
        assertEquals("打印机未连接", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btnPrintForm).isEnabled());
        assertEquals("", ((TextView) activity.findViewById(R.id.tvPrintFormResult)).getText().toString());
    }

    @Test
    public void aRecordedBillThatNeedsARealNameCheckStartsIt() throws Exception {
        AddressPicker.getInstance().saveAddresses(java.util.Arrays.asList(
                area("浙江省", "330000", area("杭州市", "330100", area("西湖区", "330106"))),
                area("上海市", "310000", area("上海市", "310100", area("浦东新区", "310115")))));
        PrintFormActivity activity = open();
        ((MonthlySettlementPrintFormPresenter) presenter(activity)).recordPickup(order(3), "S001");
        // the sender is on record: the courier is asked to confirm them
        RealNameTestSupport.waitFor(() -> "李* 110105********002X".equals(RealNameTestSupport.dialogMessage()));
    }

    @Test
    public void aBillThePreCheckRefusesIsNotRecorded() throws Exception {
        PrintFormActivity activity = open();
        OrderInfoBean order = order(0);
        order.setBillCode(recordWaybill());
        ((MonthlySettlementPrintFormPresenter) presenter(activity)).recordPickup(order, "S001");
        // the pre-check's refusal shows; no record is sent (a refused record shows a 提示 dialog)
        GatewayConnection.await(() -> ShadowToast.getTextOfLatestToast() != null
                || "提示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertEquals("运单号已被使用", ShadowToast.getTextOfLatestToast());
    }

    private static Object presenter(PrintFormActivity activity) throws Exception {
        java.lang.reflect.Field field = PrintFormActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return field.get(activity);
    }

    private static OrderInfoBean order(int status) {
        OrderInfoBean order = new OrderInfoBean();
        order.setSendName("李四");
        order.setSendMobile("13900000002");
        order.setSendProv("浙江省");
        order.setSendCity("杭州市");
        order.setSendCounty("西湖区");
        order.setSendAddress("文三路1号");
        order.setReceivName("张三");
        order.setReceivMobile("13800000001");
        order.setReceivProv("上海市");
        order.setReceivCity("上海市");
        order.setReceivCounty("浦东新区");
        order.setReceivAddress("世纪大道2号");
        order.setWeight(1.5);
        // 3: the bill's sender still has to pass the real-name check
        order.setStatus(status);
        return order;
    }
}
