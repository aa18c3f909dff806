package com.brivitro.ztohand.pickup.collection.printpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.pickup.collection.printresult.PrintResultActivity;
import com.brivitro.ztohand.pickup.collection.record.RecordInfoActivityTest;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.CourierServer;

/**
 * The print preview of a filled record: "save" creates the waybill on the server and opens the
 * single result with the bill code the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintPreviewActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
        DeliveryTestSupport.login();
        RecordInfoActivityTest.loadAddresses();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
        DeliveryTestSupport.logout();
    }

    @Test
    public void thePreviewShowsTheQueriedBigPenMarkOfARecordWithoutOne() {
        Intent intent = RecordInfoActivityTest.recordAndPreview();
        PrintPreviewActivity activity = Robolectric.buildActivity(PrintPreviewActivity.class, intent).setup().get();
        android.widget.TextView mark = activity.findViewById(R.id.textView_3_code);
        GatewayConnection.await(() -> mark.getText().length() > 0);
        assertEquals("上海-浦东 01", mark.getText().toString());
    }

    @Test
    public void savingCreatesTheWaybillAndShowsTheResult() {
        Intent intent = RecordInfoActivityTest.recordAndPreview();
        PrintPreviewActivity activity = Robolectric.buildActivity(PrintPreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.findViewById(R.id.tvSave).performClick();
        GatewayConnection.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("isPrint", true));
        LudanRequest saved = (LudanRequest) result.getSerializableExtra("data");
        assertEquals(12, saved.getBillCode().length());
    }

    @Test
    public void aPriceAnswerAfterThePreviewLetGoOfItsScreenIsDropped() {
        Intent intent = RecordInfoActivityTest.recordAndPreview();
        PrintPreviewActivity activity = Robolectric.buildActivity(PrintPreviewActivity.class, intent).setup().get();
        PrintPreviewPresenter presenter = new PrintPreviewPresenter(activity, intent);
        // an order (shown or reloaded) without a big pen mark asks the server for its price and mark
        presenter.setOrderInfo(new OrderInfoBean());
        presenter.reloadOrder(new OrderInfoBean());
        presenter.unboundView();
        // the answer lands on the main looper with no screen to show it on, and is dropped
        GatewayConnection.disconnect();
    }
}
