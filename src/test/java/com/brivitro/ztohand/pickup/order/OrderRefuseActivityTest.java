package com.brivitro.ztohand.pickup.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import com.brivitro.ztohand.common.GatewayConnection;

import server.CourierServer;
import server.PickupActionsAccess;

/**
 * Refusing (cancelling) a pickup order: the reasons come from the server, one is chosen, and the
 * order leaves the pending tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRefuseActivityTest {

    @BeforeClass
    public static void startServer() {
        // before the Application starts, so the app's base URLs point at the stand-in
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private static void waitFor(BooleanSupplier done) {
        GatewayConnection.await(done);
    }

    private static OrderRefuseActivity open(String orderCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRefuseActivity.class)
                .putExtra(OrderRefuseActivity.EXTRA_REFUSE_ORDER_CODE, orderCode);
        OrderRefuseActivity activity = Robolectric.buildActivity(OrderRefuseActivity.class, intent).setup().get();
        waitFor(() -> activity.lv_refuse_reasons.getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void aChosenReasonRefusesTheOrder() {
        OrderRefuseActivity activity = open("1226121500003");
        assertEquals(4, activity.lv_refuse_reasons.getAdapter().getCount());
        assertFalse(activity.tv_refuse_submit.isEnabled());

        activity.lv_refuse_reasons.getAdapter().getView(1, null, activity.lv_refuse_reasons).performClick();
        assertTrue(activity.tv_refuse_submit.isEnabled());
        activity.tv_refuse_submit.performClick();

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(PickupActionsAccess.isRefused("1226121500003"));
    }

    @Test
    public void anOrderAlreadyHandledStaysOpenWithTheServerMessage() {
        OrderRefuseActivity first = open("1226121500002");
        first.lv_refuse_reasons.getAdapter().getView(0, null, first.lv_refuse_reasons).performClick();
        first.tv_refuse_submit.performClick();
        waitFor(first::isFinishing);

        OrderRefuseActivity again = open("1226121500002");
        again.lv_refuse_reasons.getAdapter().getView(0, null, again.lv_refuse_reasons).performClick();
        again.tv_refuse_submit.performClick();
        waitFor(() -> "订单已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertTrue(again.tv_refuse_submit.isEnabled());
    }
}
