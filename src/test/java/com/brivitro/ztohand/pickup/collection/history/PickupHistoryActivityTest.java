package com.brivitro.ztohand.pickup.collection.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.RecordSheet;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetRequest;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;
import com.brivitro.ztohand.pickup.collection.historydetail.OrderRecordDetailActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import com.brivitro.ztohand.pickup.collection.historyquery.PickupHistoryAdapter;
import com.brivitro.ztohand.pickup.collection.historyquery.PickupHistoryQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import server.CourierServer;

/**
 * The pickup history as the home tab opens it: the day's recorded waybills are listed from the
 * server, and a tapped record opens its detail, which loads the record by its bill code.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupHistoryActivityTest {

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

    public static String recordWaybill() {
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

    @Test
    public void theDaysRecordsAreListedAndATappedOneOpensItsDetail() {
        String billCode = recordWaybill();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickupHistoryActivity.class);
        intent.putExtra("unPaid", 0);
        PickupHistoryActivity activity = Robolectric.buildActivity(PickupHistoryActivity.class, intent).setup().get();

        PickupHistoryFragment tab = activity.getCurrentFragment();
        assertEquals(PickupHistoryFragment.FilterType.FILTER_ALL, tab.getFilter());
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        GatewayConnection.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView shownBillCode = list.getChildAt(0).findViewById(R.id.tvBillCode);
        assertEquals(billCode, shownBillCode.getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(billCode, detail.getStringExtra("billCode"));

        OrderRecordDetailActivity record = Robolectric.buildActivity(OrderRecordDetailActivity.class, detail).setup().get();
        TextView sender = record.findViewById(R.id.textView_send_name);
        GatewayConnection.await(() -> sender.getText().length() > 0);
        assertEquals("张三", sender.getText().toString());
        TextView shownOnDetail = record.findViewById(R.id.textView_bill_code_lager);
        assertEquals(billCode, shownOnDetail.getText().toString().replace(" ", ""));
    }

    @Test
    public void paymentNoticesOpenThePaymentAskedTabInBothScreens() {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), NewPickupHistoryActivity.class);
        main.putExtra("unPaid", 4);
        Intent partTwo = new Intent(RuntimeEnvironment.getApplication(), NewPickupHistoryPartTwoActivity.class);
        partTwo.putExtra("unPaid", 1);
        assertEquals(PickupHistoryFragment.FilterType.FILTER_PAY_TO_BE_PAID, Robolectric.buildActivity(
                NewPickupHistoryActivity.class, main).setup().get().getCurrentFragment().getFilter());
        assertEquals(PickupHistoryFragment.FilterType.FILTER_PAY_TO_BE_PAID, Robolectric.buildActivity(
                NewPickupHistoryPartTwoActivity.class, partTwo).setup().get().getCurrentFragment().getFilter());
    }

    @Test
    public void aRecreatedHistoryShowsOneListForItsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickupHistoryActivity.class);
        ActivityController<PickupHistoryActivity> history = Robolectric.buildActivity(PickupHistoryActivity.class, intent).setup();
        history.recreate();
        List<Fragment> lists = history.get().getSupportFragmentManager().getFragments();
        assertEquals(1, lists.stream().filter(f -> f instanceof PickupHistoryFragment).count());
    }

    @Test
    public void theDayStaysWithinTheLastThirtyDays() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickupHistoryActivity.class);
        intent.putExtra(PickupHistoryActivity.EXTRA_DATE, yesterday.getTime());
        PickupHistoryActivity activity = Robolectric.buildActivity(PickupHistoryActivity.class, intent).setup().get();
        activity.findViewById(R.id.tvHistoryNextDay).performClick();
        activity.findViewById(R.id.tvHistoryNextDay).performClick();
        assertEquals("只能查看近30天的揽件记录", ShadowToast.getTextOfLatestToast());
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.DAY_OF_MONTH), activity.getSelectedDay().getDay());

        for (int i = 0; i < 29; i++) {
            activity.findViewById(R.id.tvHistoryPrevDay).performClick();
        }
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.DAY_OF_MONTH, -29);
        assertEquals(earliest.get(Calendar.DAY_OF_MONTH), activity.getSelectedDay().getDay());
        ShadowToast.reset();
        activity.findViewById(R.id.tvHistoryPrevDay).performClick();
        assertEquals("只能查看近30天的揽件记录", ShadowToast.getTextOfLatestToast());
        assertEquals(earliest.get(Calendar.DAY_OF_MONTH), activity.getSelectedDay().getDay());
    }

    @Test
    public void aTickedRecordToCollectGoesToThePickupAfterConfirming() {
        String billCode = recordWaybill();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickupHistoryActivity.class);
        intent.putExtra("unPaid", 2);
        PickupHistoryActivity activity = Robolectric.buildActivity(PickupHistoryActivity.class, intent).setup().get();
        PickupHistoryFragment tab = activity.getCurrentFragment();
        assertEquals(PickupHistoryFragment.FilterType.FILTER_PICKUP, tab.getFilter());
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        GatewayConnection.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(billCode, ((TextView) list.getChildAt(0).findViewById(R.id.tvBillCode)).getText().toString());

        TextView action = tab.getView().findViewById(R.id.tvHistoryAction);
        assertFalse(action.isEnabled());
        list.getChildAt(0).findViewById(R.id.imgCheck).performClick();
        assertTrue(action.isEnabled());
        action.performClick();
        // the courier's pre-deposit balance (200.00) is read first: above the reminder, so the
        // confirmation follows
        GatewayConnection.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pickup = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickupActivity.class.getName(), pickup.getComponent().getClassName());
    }

    @Test
    public void theRecordQueryListsTheMonthAndOpensTheBillCodeSearchedFor() {
        // the phone keeps China's time, as the query's 近一月 does (its last day is China's)
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            queryTheMonth();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void queryTheMonth() {
        String billCode = recordWaybill();
        PickupHistoryQueryActivity query = Robolectric.buildActivity(PickupHistoryQueryActivity.class).setup().get();
        RecyclerView list = query.getFragment().getView().findViewById(R.id.recyclerView);
        GatewayConnection.await(() -> list.getAdapter().getItemCount() > 0);

        ((EditText) query.findViewById(R.id.etHistoryQuery)).setText(billCode);
        query.findViewById(R.id.tvHistoryQuery).performClick();
        GatewayConnection.await(() -> shadowOf(query).peekNextStartedActivity() != null);
        Intent detail = shadowOf(query).getNextStartedActivity();
        assertEquals(OrderRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(billCode, detail.getStringExtra("billCode"));

        // nobody of that name: the list says what was searched
        ((EditText) query.findViewById(R.id.etHistoryQuery)).setText("无此人");
        query.findViewById(R.id.tvHistoryQuery).performClick();
        GatewayConnection.await(() -> ((PickupHistoryAdapter) list.getAdapter()).getData().isEmpty()
                && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView empty = list.getChildAt(0).findViewById(R.id.emptyText);
        assertTrue(empty.getText().toString(), empty.getText().toString().startsWith("抱歉!未找到'无此人"));
    }
}
