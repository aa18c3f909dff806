package com.brivitro.ztohand.delivery.task;

import static com.milavan.sdk.SdkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.task.api.data.InterceptListResponse;
import com.brivitro.ztohand.delivery.task.conversionpart.ConversionPartDetailActivity;
import com.brivitro.ztohand.delivery.task.printedrefund.PrintedRefundAdapter;
import com.brivitro.ztohand.printer.PairedPrinter;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The returned tab's intercepted parcels (LIST_INTERCEPT): nothing is printed without a choice; a
 * chosen batch gets its return bills (PRINT_REFUND) for the printer; a parcel opens its return-bill
 * detail (the sender and receiver the return bill goes between); from the returned tab's header, a
 * parcel's 打印 puts its return bill's whole label on a paired printer.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintedRefundTest {

    private ActivityController<PrintedRefundActivity> controller;
    private ActivityController<ConversionPartDetailActivity> detail;
    private ActivityController<DeliveryTaskActivity> tasks;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        // no Bluetooth printer connected, no print under way, the default template (other tests may have left them)
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.brivitro.ztohand.printer.manager.BluetoothPrintManager.getInstance(app).disconnect();
        com.brivitro.ztohand.printer.bluetooth.CloudPrintManager.getInstance(app).release();
        com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting.saveTemplateType(
                com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting.TEMPLATE_NONE);
        // the printer the batch goes to: a cloud printer (a Bluetooth one counts only once connected)
        com.brivitro.ztohand.printer.request.CloudPrinterDeviceInfo cloud = new com.brivitro.ztohand.printer.request.CloudPrinterDeviceInfo();
        cloud.setId("cloud-printer-1");
        com.brivitro.ztohand.printer.CloudPrinterRegistry.select(cloud);
    }

    @After
    public void tearDown() {
        // the print under way (bag info, then the print) ends while its screen is still there
        DeliveryTestSupport.awaitAnswers();
        if (detail != null) {
            detail.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (tasks != null) {
            tasks.pause().stop().destroy();
        }
        PairedPrinter.release();
        com.brivitro.ztohand.printer.CloudPrinterRegistry.select(null);
        DeliveryTestSupport.logout();
    }

    @Test
    public void interceptedParcelsArePrintedOnlyWhenChosenAndOpenTheirReturnBill() {
        controller = Robolectric.buildActivity(PrintedRefundActivity.class).setup().visible();
        PrintedRefundActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        PrintedRefundAdapter adapter = (PrintedRefundAdapter) list.getAdapter();
        // the list is asked for twice (the refresh fragment's first load and the screen's own): both
        // answers land before a row is chosen, else the later one replaces the chosen row
        okhttp3.Dispatcher calls = com.brivitro.base.net.ZTONet.client().getOkhttp().dispatcher();
        DeliveryTestSupport.waitFor(() -> adapter.getData().size() == 1 && calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        assertEquals("751000000008", adapter.getData().get(0).getBillCode());

        screen.findViewById(R.id.bulkPrint).performClick();
        assertEquals(screen.getString(R.string.error_no_choose_waybill), ShadowToast.getTextOfLatestToast());

        TextView selectAll = screen.findViewById(R.id.tvSelectAll);
        ShadowLooper.idleMainLooper();
        selectAll.performClick();
        assertTrue(((InterceptListResponse) adapter.getData().get(0)).isCheck());
        assertEquals("全选（已选1）", selectAll.getText().toString());
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.bulkPrint).performClick();
        // the chosen parcel's return bill is fetched (PRINT_REFUND) and kept on its row for printing
        InterceptListResponse chosen = (InterceptListResponse) adapter.getData().get(0);
        DeliveryTestSupport.waitFor(() -> chosen.getOrderInfoBean() != null);
        assertEquals("951000000008", chosen.getOrderInfoBean().getBillCode());
        ShadowLooper.idleMainLooper();

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ConversionPartDetailActivity.class.getName(), open.getComponent().getClassName());
        detail = Robolectric.buildActivity(ConversionPartDetailActivity.class, open).setup();
        ConversionPartDetailActivity page = detail.get();
        TextView billCode = page.findViewById(R.id.tvBillCode);
        DeliveryTestSupport.waitFor(() -> "951000000008".contentEquals(billCode.getText()));
        assertEquals("李四", ((TextView) page.findViewById(R.id.tvSenderName)).getText().toString());
        assertEquals("浙江省杭州市西湖区文三路100号", ((TextView) page.findViewById(R.id.tvReceiverAddress)).getText().toString());
        assertEquals("立即打印", ((TextView) page.findViewById(R.id.btnPrint)).getText().toString());
    }

    @Test
    public void theReturnedTabsReprintPutsTheWholeReturnBillLabelOnThePrinter() throws Exception {
        com.brivitro.ztohand.printer.CloudPrinterRegistry.select(null);
        PairedPrinter printer = PairedPrinter.pair(1);
        // the client configs the app fetches after login (the task list's filter menu)
        java.util.concurrent.atomic.AtomicInteger configs = new java.util.concurrent.atomic.AtomicInteger();
        com.brivitro.ztohand.config.ClientConfig.getInstance().addChangeListener(configs::incrementAndGet);
        com.brivitro.ztohand.config.ClientConfig.getInstance().register();
        DeliveryTestSupport.waitFor(() -> configs.get() > 0);
        tasks = Robolectric.buildActivity(DeliveryTaskActivity.class).setup().visible();
        tasks.get().viewPager.setCurrentItem(4);
        NewDeliveryTaskFragment returned = (NewDeliveryTaskFragment) tasks.get().pagerAdapter.getItem(4);
        DeliveryTestSupport.waitFor(() -> returned.getView() != null && returned.getView().findViewById(R.id.tvPrintedRefund) != null);
        tap(returned.getView().findViewById(R.id.tvPrintedRefund));
        controller = Robolectric.buildActivity(PrintedRefundActivity.class, shadowOf(tasks.get()).getNextStartedActivity()).setup().visible();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        okhttp3.Dispatcher calls = com.brivitro.base.net.ZTONet.client().getOkhttp().dispatcher();
        DeliveryTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 && calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPrint));
        String label = printer.label();
        // the return bill has no goods name: the label prints the bean's default and goes on to PRINT
        assertTrue(label, label.contains("951000000008") && label.contains("内容品名:文件"));
        DeliveryTestSupport.waitFor(() -> controller.get().getString(R.string.printSuccess).equals(ShadowToast.getTextOfLatestToast()));
    }
}
