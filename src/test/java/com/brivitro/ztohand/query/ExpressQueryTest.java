package com.brivitro.ztohand.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryActivityTest;
import com.brivitro.ztohand.query.express.ExpressQueryActivity;
import com.brivitro.ztohand.query.express.ExpressWebActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Express query as the home grid opens it ("/pickup/expressQuery"): a stored waybill opens its
 * detail page (the waybill's H5 under its title) and stays in the query history with its status, a
 * bill the app recorded too; an unknown code is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ExpressQueryTest {

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private static ExpressQueryActivity open() {
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/pickup/expressQuery");
        return Robolectric.buildActivity(ExpressQueryActivity.class, intent).setup().get();
    }

    private static void query(ExpressQueryActivity activity, String billCode) {
        EditText input = activity.findViewById(R.id.edt_waybillNumber);
        input.setText(billCode);
        // the screen queries on the enter key's editor action
        input.onEditorAction(KeyEvent.KEYCODE_ENTER);
    }

    @Test
    public void storedWaybillOpensItsDetailAndIsKeptInTheHistory() {
        ExpressQueryActivity activity = open();
        query(activity, "730000000001");
        Intent[] detail = new Intent[1];
        GatewayConnection.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        detail[0] = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressWebActivity.class.getName(), detail[0].getComponent().getClassName());
        assertTrue(detail[0].getStringExtra("url").endsWith("730000000001"));
        // the detail page shows the waybill's H5 under its title; its close button ends it
        ExpressWebActivity page = Robolectric.buildActivity(ExpressWebActivity.class, detail[0]).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(detail[0].getStringExtra("url"), Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("快件查询", ((TextView) page.findViewById(com.brivitro.voip.R.id.toolbar_title)).getText().toString());
        page.findViewById(com.brivitro.voip.R.id.ivClose).performClick();
        assertTrue(page.isFinishing());

        ExpressQueryActivity again = open();
        ListView history = again.findViewById(R.id.lv_history);
        GatewayConnection.await(() -> history.getAdapter().getCount() == 1
                && "已签收".equals(((HistoryBean) history.getAdapter().getItem(0)).getStatus()));
        assertEquals("730000000001", ((HistoryBean) history.getAdapter().getItem(0)).getBillCode());
    }

    @Test
    public void unknownWaybillIsRefused() {
        ExpressQueryActivity activity = open();
        query(activity, "739999999999");
        GatewayConnection.await(() -> "未查询到该运单信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aBillTheAppRecordedIsQueriedAsItIsTypedAndShownPickedUp() {
        DeliveryTestSupport.login();
        try {
            String billCode = PickupHistoryActivityTest.recordWaybill();
            ExpressQueryActivity activity = open();
            // a code the bill rule takes is queried as soon as it is typed
            ((EditText) activity.findViewById(R.id.edt_waybillNumber)).setText(billCode);
            GatewayConnection.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
            assertTrue(Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith(billCode));

            ListView history = open().findViewById(R.id.lv_history);
            GatewayConnection.await(() -> history.getAdapter().getCount() > 0
                    && "已揽收".equals(((HistoryBean) history.getAdapter().getItem(0)).getStatus()));
            assertEquals(billCode, ((HistoryBean) history.getAdapter().getItem(0)).getBillCode());
        } finally {
            DeliveryTestSupport.logout();
        }
    }
}
