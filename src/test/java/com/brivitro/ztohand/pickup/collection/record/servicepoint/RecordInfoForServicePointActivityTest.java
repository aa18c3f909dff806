package com.brivitro.ztohand.pickup.collection.record.servicepoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.collection.record.RecordInfoActivityTest;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.CourierServer;

/**
 * The service-point record, opened by its route with a pending order: filled in, print preview
 * opens the preview with the waybill request.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordInfoForServicePointActivityTest {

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
    public void aFilledRecordOpensThePrintPreview() {
        Bundle extras = new Bundle();
        extras.putSerializable("data", RecordInfoActivityTest.pendingOrder());
        RealNameBean sender = new RealNameBean();
        sender.setUserId("u-1");
        extras.putSerializable("_aydRealName", sender);
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/pickup/servicepoint/record", extras);
        RecordInfoForServicePointActivity activity = Robolectric.buildActivity(RecordInfoForServicePointActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.tvGoodName)).setText("文件");
        ((EditText) activity.findViewById(R.id.etWeight)).setText("1.5");
        ((EditText) activity.findViewById(R.id.etFreight)).setText("12");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the e-waybill count loads from the server on another thread
        DeliveryTestSupport.awaitAnswers();
        // the double-tap guard is static: a tap of another test would count as the last one
        com.brivitro.base.utils.Util.isFastDoubleClick(0);
        activity.findViewById(R.id.tvPrintPreview).performClick();
        GatewayConnection.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("李四", ((LudanRequest) preview.getSerializableExtra("data")).getJsonData().getReceiver());
    }
}
