package com.brivitro.ztohand.pickup.collection.printresult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.JsonData;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.ui.scanner.receive.ReceiveScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The single result after the preview saved a waybill: it names the bill code, and the
 * not-picked-up registration opens the receive scan searching that bill code.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintResultActivityTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    @Test
    public void showsTheSavedBillAndOpensTheReceiveScanForIt() {
        LudanRequest saved = new LudanRequest();
        saved.setBillCode("731000000012");
        saved.setJsonData(new JsonData());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintResultActivity.class);
        intent.putExtra("isPrint", false);
        intent.putExtra("data", saved);
        PrintResultActivity activity = Robolectric.buildActivity(PrintResultActivity.class, intent).setup().get();

        assertEquals("保存成功", ((TextView) activity.findViewById(R.id.tvOkHit)).getText().toString());
        assertEquals("运单号：731000000012", ((TextView) activity.findViewById(R.id.tvBillCode)).getText().toString());
        activity.findViewById(R.id.tvToReceiveRegister).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("731000000012", scan.getStringExtra("searchStr"));
    }
}
