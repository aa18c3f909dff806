package com.brivitro.ztohand.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryActivityTest;
import com.brivitro.ztohand.pickup.collection.historydetail.OrderRecordDetailActivity;
import com.brivitro.ztohand.pickup.collection.printform.PrintFormActivity;
import com.brivitro.ztohand.pickup.collection.printform.PrintFormCallback;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.collection.printresult.PrintResultActivity;
import com.brivitro.ztohand.pickup.collection.record.RecordInfoActivityTest;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivityTest;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.pickup.task.pendingpickup.PendingPickupFragment;
import com.brivitro.ztohand.printer.BluetoothSetActivity;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;
import com.brivitro.ztohand.printer.PairedPrinter;
import com.brivitro.ztohand.printer.bean.BluetoothPrinterDeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.AddressBean;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.CourierServer;

/**
 * Pickup prints on a paired Bluetooth printer, with the regions the app downloads at start-up: a
 * record saved with print, its reprint, the print form and a pending order picked up with print
 * each put a whole label (bill code, routing mark, four-mark) on the printer's socket, a goods
 * name wider than its slot whole; a record's sender copy prints its detail part; the
 * preview's printer setting lists the paired printers whose names the server's rule takes.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupPrintTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void startApp() {
        GatewayConnection.connect();
        DeliveryTestSupport.login();
        AddressPicker.getInstance().saveAddresses(new ArrayList<>());
        // a template another test chose is kept in the settings: each print here starts without one
        PrintTempleSetting.saveTemplateType(PrintTempleSetting.TEMPLATE_NONE);
        Robolectric.buildActivity(MainActivity.class).setup();
        GatewayConnection.await(() -> !AddressPicker.getInstance().isAddressEmpty());
    }

    @After
    public void disconnect() {
        PairedPrinter.release();
        GatewayConnection.disconnect();
        DeliveryTestSupport.logout();
    }

    /** The first print asks for the template: the one-page label. */
    private static void chooseTemplate() {
        try {
            GatewayConnection.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no template choice; the last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
        AlertDialog templates = ShadowAlertDialog.getLatestAlertDialog();
        templates.getListView().performItemClick(null, 0, 0);
    }

    /** A whole label of the waybill: its bill code, routing mark and four-mark, up to PRINT. */
    private static void assertWholeLabel(String label, String billCode) {
        assertTrue(label, label.contains("BARCODE 128 3 0 100 64 152 " + billCode));
        assertTrue(label, label.contains("上海-浦东 01"));
        assertTrue(label, label.matches("(?s).*TEXT 55 0 448 \\d+ A\\d\\d\r\n.*"));
    }

    @Test
    public void aRecordSavedWithPrintIsPrintedBeforeItsResultShows() throws Exception {
        Intent intent = RecordInfoActivityTest.recordAndPreview();
        PairedPrinter printer = PairedPrinter.pair(1);
        PrintPreviewActivity preview = saveAndPrint(intent);
        String label = printer.label();
        GatewayConnection.await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent result = shadowOf(preview).getNextStartedActivity();
        assertEquals(PrintResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isPrint", false));
        assertWholeLabel(label, ((LudanRequest) result.getSerializableExtra("data")).getBillCode());
    }

    @Test
    public void aGoodsNameWiderThanItsSlotIsPrintedWhole() throws Exception {
        Intent intent = RecordInfoActivityTest.recordAndPreview();
        // twenty characters: wider than the goods slot, yet shorter than its first line
        String goods = "手机壳数据线充电器耳机支架等数码配件一批";
        LudanRequest data = (LudanRequest) intent.getSerializableExtra("data");
        data.getJsonData().setGoodsName(goods);
        intent.putExtra("data", data);
        PairedPrinter printer = PairedPrinter.pair(1);
        saveAndPrint(intent);
        assertTrue(printer.label().contains(goods));
    }

    /** Opens the record's print preview, presses save and print and chooses the template. */
    private static PrintPreviewActivity saveAndPrint(Intent intent) {
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        com.brivitro.base.utils.Util.isFastDoubleClick(0);
        preview.findViewById(R.id.tvSaveAndPrint).performClick();
        chooseTemplate();
        return preview;
    }

    @Test
    public void aRecordIsReprintedFromItsDetail() throws Exception {
        String billCode = PickupHistoryActivityTest.recordWaybill();
        PairedPrinter printer = PairedPrinter.pair(1);
        reprintFromDetail(billCode, R.id.lanjian_reprint);
        assertWholeLabel(printer.label(), billCode);
    }

    @Test
    public void aRecordsSenderCopyIsPrintedFromItsDetail() throws Exception {
        String billCode = PickupHistoryActivityTest.recordWaybill();
        PairedPrinter printer = PairedPrinter.pair(1);
        reprintFromDetail(billCode, R.id.tvPrintSenderPage);
        // the sender copy's detail part, which the face sheet lacks
        assertTrue(printer.label().contains("计费重量"));
    }

    /** Opens the record's detail and presses the print button once the record the server answers shows. */
    private static void reprintFromDetail(String billCode, int button) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRecordDetailActivity.class);
        intent.putExtra("billCode", billCode);
        OrderRecordDetailActivity detail = Robolectric.buildActivity(OrderRecordDetailActivity.class, intent).setup().get();
        // the reprint prints the record the server answers: pressed before that shows, it does nothing
        TextView shownBillCode = detail.findViewById(R.id.textView_bill_code_lager);
        GatewayConnection.await(() -> billCode.equals(shownBillCode.getText().toString().replace(" ", "")));
        detail.findViewById(button).performClick();
        chooseTemplate();
    }

    @Test
    public void aRecordWhoseAreasTheAddressListLacksIsStillReprinted() throws Exception {
        String billCode = PickupHistoryActivityTest.recordWaybill();
        List<AddressBean> addresses = AddressPicker.getInstance().getAddressList();
        AddressPicker.getInstance().saveAddresses(new ArrayList<>());
        try {
            PairedPrinter printer = PairedPrinter.pair(1);
            reprintFromDetail(billCode, R.id.lanjian_reprint);
            assertTrue(printer.label().contains("BARCODE 128 3 0 100 64 152 " + billCode));
        } finally {
            AddressPicker.getInstance().saveAddresses(addresses);
        }
    }

    @Test
    public void thePrintFormPrintsARecordedWaybill() throws Exception {
        String billCode = PickupHistoryActivityTest.recordWaybill();
        PairedPrinter printer = PairedPrinter.pair(1);
        PrintFormActivity form = Robolectric.buildActivity(PrintFormActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etPrintFormBillCode)).setText(billCode);
        form.findViewById(R.id.btnPrintForm).performClick();
        chooseTemplate();
        assertWholeLabel(printer.label(), billCode);
        GatewayConnection.await(() -> !form.isPrinting());
    }

    @Test
    public void thePrintFormStillPrintsAfterARecordRequestHasEnded() throws Exception {
        String billCode = PickupHistoryActivityTest.recordWaybill();
        PairedPrinter printer = PairedPrinter.pair(1);
        PrintFormActivity form = Robolectric.buildActivity(PrintFormActivity.class).setup().get();
        java.lang.reflect.Field field = PrintFormActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        PrintFormCallback presenter = (PrintFormCallback) field.get(form);
        // a record request starts and ends
        presenter.setCancelable(false);
        presenter.setCancelable(true);
        ((EditText) form.findViewById(R.id.etPrintFormBillCode)).setText(billCode);
        form.findViewById(R.id.btnPrintForm).performClick();
        chooseTemplate();
        assertWholeLabel(printer.label(), billCode);
    }

    @Test
    public void aPendingOrderIsPickedUpAndPrintedWithItsMarks() throws Exception {
        NewPickupTaskActivityTest.fixAsAfterStartUp();
        PairedPrinter printer = PairedPrinter.pair(1);
        NewPickupTaskActivity.start(RuntimeEnvironment.getApplication(), 0, new Date());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewPickupTaskActivity task = Robolectric.buildActivity(NewPickupTaskActivity.class, started).setup().get();
        PendingPickupFragment pending = (PendingPickupFragment) task.getSupportFragmentManager()
                .findFragmentByTag(NewPickupTaskActivity.TAB_PENDING);
        RecyclerView list = pending.getView().findViewById(com.brivitro.ztobase.R.id.recyclerView);
        GatewayConnection.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> senders = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int row = 0;
        while (!"卫十五".equals(((SenderBean) senders.getItem(row)).getSendName())) {
            row++;
        }
        SenderBean sender = (SenderBean) senders.getItem(row);
        pending.onItemChildClick(senders, viewWithId(task, R.id.conSwitch), row);
        GatewayConnection.await(() -> sender.getOrderInfoBeanList() != null && !sender.getOrderInfoBeanList().isEmpty());
        OrderInfoBean order = (OrderInfoBean) sender.getOrderInfoBeanList().get(0);
        order.setChecked(true);
        pending.onItemChildClick(senders, viewWithId(task, R.id.tvPickupAndPrint), row);
        chooseTemplate();
        String label = printer.label();
        assertEquals("1226121500007", order.getOrderCode());
        assertWholeLabel(label, order.getBillCode());
    }

    private static View viewWithId(android.app.Activity activity, int id) {
        View view = new View(activity);
        view.setId(id);
        return view;
    }

    @Test
    public void thePreviewsPrinterSettingListsThePairedPrintersTheServersRuleNames() {
        GatewayConnection.await(() -> ConfigUtil.getAppSystemData("PRINT_RULE") != null);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:88");
        shadowOf(printer).setName("HM-A300");
        BluetoothDevice phone = adapter.getRemoteDevice("00:11:22:33:44:99");
        shadowOf(phone).setName("Phone 1");
        shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(java.util.Arrays.asList(printer, phone)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);

        Intent intent = RecordInfoActivityTest.recordAndPreview();
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, intent).setup().get();
        preview.findViewById(com.brivitro.ui.R.id.toolbar_right).performClick();
        Intent settings = shadowOf(preview).getNextStartedActivity();
        assertEquals(BluetoothSetActivity.class.getName(), settings.getComponent().getClassName());
        BluetoothSetActivity printers = Robolectric.buildActivity(BluetoothSetActivity.class, settings).setup().get();
        printers.findViewById(R.id.btn_search).performClick();
        ListView found = printers.findViewById(R.id.lv2);
        GatewayConnection.await(() -> found.getAdapter().getCount() > 0);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("HM-A300", ((BluetoothPrinterDeviceInfo) found.getAdapter().getItem(0)).getName());
    }
}
