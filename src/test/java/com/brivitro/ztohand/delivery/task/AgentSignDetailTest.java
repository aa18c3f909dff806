package com.brivitro.ztohand.delivery.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignActivity;
import com.brivitro.ztohand.delivery.task.agentdetail.AgentSignDetailActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Agent-point sign detail opened by its route (/agentSign/detail, as H5 opens it): the parcel's
 * detail comes from the server; a parcel that needs the receiver's sign code is signed only with
 * the right code, which hands it to one-key sign.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentSignDetailTest {

    private ActivityController<AgentSignDetailActivity> controller;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DeliveryTestSupport.logout();
    }

    @Test
    public void signCodeIsCheckedBeforeSigning() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/agentSign/detail").withString(AgentSignDetailActivity.KEY_BILL_CODE, "751000000005").navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(AgentSignDetailActivity.class, intent).setup();
        AgentSignDetailActivity screen = controller.get();
        TextView waybill = screen.findViewById(R.id.waybill);
        DeliveryTestSupport.waitFor(() -> "751000000005".contentEquals(waybill.getText()));
        TextView sign = screen.findViewById(R.id.sign);
        assertEquals("输入签收码签收", sign.getText().toString());

        sign.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.input);
        code.setText("111111");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DeliveryTestSupport.waitFor(() -> "签收码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        code.setText("246810");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DeliveryTestSupport.waitFor(() -> !dialog.isShowing());
        Intent allSign = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AllSignActivity.class.getName(), allSign.getComponent().getClassName());
    }
}
