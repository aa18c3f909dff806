package com.milavan.sdk.common.template;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.common.model.Custom;
import com.milavan.sdk.router.routes.URLMaps;
import com.milavan.sdk.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.SdkActionsAccess;

/**
 * The SMS templates page (cp://smstemplate): it lists the courier's templates filled in, and a
 * template confirmed is sent to every customer handed to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsTemplateActivityTest {

    private static Custom customer(String phone) {
        Custom custom = new Custom();
        custom.setPhone(phone);
        return custom;
    }

    @Test
    public void aConfirmedTemplateIsSentToEveryCustomer() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        login(host, "10086");
        ArrayList<Custom> customers = new ArrayList<>();
        customers.add(customer("13900000001"));
        customers.add(customer("13900000002"));
        Phoenix.navigation(host, URLMaps.DELIVERY_SMS_TEMPLATE)
                .putParcelableArrayList(SmsTemplateActivity.EXTRA_CUSTOMER_INFOS, customers).start();
        final SmsTemplateActivity page = Robolectric.buildActivity(SmsTemplateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> page.adapter.getList().size() == 1);
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("您的快递已到西湖驿站，请凭取件码取件", ((TextView) row.findViewById(R.id.template_content_tv)).getText().toString());

        row.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认发送2条到件通知吗?", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
        waitFor(page::isFinishing);
        assertArrayEquals(new String[]{"T1", "您的快递已到西湖驿站，请凭取件码取件", "13900000001,13900000002"},
                SdkActionsAccess.lastSentSms());
    }

    @Test
    public void aRefreshThatCannotReachTheServerShowsTheErrorRow() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        Phoenix.navigation(host, URLMaps.DELIVERY_SMS_TEMPLATE).start();
        final SmsTemplateActivity page = Robolectric.buildActivity(SmsTemplateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> page.adapter.getList().size() == 1);
        assertFalse(page.adapter.isError());

        String server = System.getProperty(CNApis.SERVER_PROPERTY);
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // only the refresh's request goes to the closed port
        System.setProperty(CNApis.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            page.adapter.reset(false);
        } finally {
            System.setProperty(CNApis.SERVER_PROPERTY, server);
        }
        waitFor(() -> page.adapter.isError());
    }
}
