package com.brivitro.ztohand.customer.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.customer.SenderActivity;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CourierServer;

/**
 * The sender screen's safe-number switch: turning it on binds a safe number for the typed phone
 * (ORDER_SAFEPHONE_BIND) and shows it; a phone the server refuses shows the failure text and turns
 * the switch off again.
 */
@RunWith(RobolectricTestRunner.class)
public class SafePhoneTest {

    @BeforeClass
    public static void startServer() {
        // before the Application: it points the gateway at the server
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

    private SenderActivity open(String phone) {
        CustomerEditRequest sender = new CustomerEditRequest();
        sender.setName("张三");
        sender.setPhone(phone);
        Intent intent = new Intent().putExtra("type", SenderActivity.TYPE_SENDER)
                .putExtra("isElec", true).putExtra("data", sender);
        return Robolectric.buildActivity(SenderActivity.class, intent).setup().get();
    }

    @Test
    public void switchOnBindsASafeNumber() {
        SenderActivity activity = open("13900001111");
        CheckBox safe = activity.findViewById(R.id.svSafePhon);
        TextView shown = activity.findViewById(R.id.tvSafePhone);
        safe.performClick();
        GatewayConnection.await(() -> shown.getText().length() > 0);
        assertTrue(shown.getText().toString().matches("171\\d{8}"));
        assertTrue(safe.isChecked());
    }

    @Test
    public void refusedPhoneShowsFailureAndSwitchesOff() {
        SenderActivity activity = open("12345");
        CheckBox safe = activity.findViewById(R.id.svSafePhon);
        TextView shown = activity.findViewById(R.id.tvSafePhone);
        safe.performClick();
        GatewayConnection.await(() -> shown.getText().length() > 0);
        assertEquals("获取失败", shown.getText().toString());
        assertFalse(safe.isChecked());
    }
}
