package com.brivitro.ztohand.pickup.order.abnormalreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivitro.ztohand.R;
import com.brivitro.ztohand.common.GatewayConnection;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.CourierServer;
import server.PickupActionsAccess;

/**
 * Appealing an order the courier could not pick up in time: reasons from the server, one
 * chosen, the appeal stored; a second appeal of the same order is refused with the server's
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormalReportActivityTest {

    private static final String ORDER = "1226121500001";

    @BeforeClass
    public static void startServer() {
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

    private static AbnormalReportActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbnormalReportActivity.class)
                .putExtra(AbnormalReportActivity.EXTRA_ORDER_CODE, ORDER);
        AbnormalReportActivity activity = Robolectric.buildActivity(AbnormalReportActivity.class, intent).setup().get();
        RadioGroup reasons = activity.findViewById(R.id.rgAppealReasons);
        GatewayConnection.await(() -> reasons.getChildCount() > 0);
        return activity;
    }

    @Test
    public void anAppealWithAReasonIsSentOnce() {
        AbnormalReportActivity activity = open();
        RadioGroup reasons = activity.findViewById(R.id.rgAppealReasons);
        assertEquals(3, reasons.getChildCount());

        activity.findViewById(R.id.tvAppealSubmit).performClick();
        assertEquals("请选择申诉原因", ShadowToast.getTextOfLatestToast());
        assertNull(PickupActionsAccess.appeal(ORDER));

        ((RadioButton) reasons.getChildAt(1)).setChecked(true);
        ((EditText) activity.findViewById(R.id.etAppealRemark)).setText("客户电话改约到明天");
        activity.findViewById(R.id.tvAppealSubmit).performClick();
        GatewayConnection.await(activity::isFinishing);
        JsonObject appeal = PickupActionsAccess.appeal(ORDER);
        assertNotNull(appeal);
        assertEquals("A02", appeal.get("reasonCode").getAsString());
        assertEquals("客户电话改约到明天", appeal.get("remark").getAsString());

        AbnormalReportActivity again = open();
        ((RadioButton) ((RadioGroup) again.findViewById(R.id.rgAppealReasons)).getChildAt(0)).setChecked(true);
        again.findViewById(R.id.tvAppealSubmit).performClick();
        GatewayConnection.await(() -> "该订单已申诉".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertTrue(again.findViewById(R.id.tvAppealSubmit).isEnabled());
    }
}
