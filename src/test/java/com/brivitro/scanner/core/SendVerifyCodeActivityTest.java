package com.brivitro.scanner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.scanner.core.entity.ExChangeBindDateEntity;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Re-binding the scan-service licence: the code goes to the courier's mobile through the licence
 * server, which knows no licence of this courier, so the refusal shows and submit stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class SendVerifyCodeActivityTest {

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
    }

    @After
    public void tearDown() {
        DeliveryTestSupport.logout();
    }

    private static void tap(View view) {
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    @Test
    public void aRefusedSendLeavesNothingToSubmit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendVerifyCodeActivity.class)
                .putExtra("exchange_bind_data", new ExChangeBindDateEntity("换手机", "uuid-old", "860000000000001"));
        SendVerifyCodeActivity page = Robolectric.buildActivity(SendVerifyCodeActivity.class, intent).setup().get();
        assertEquals("手机号:13800000001", ((TextView) page.findViewById(R.id.textView_tip_mobile)).getText().toString());

        ((EditText) page.findViewById(R.id.editText_code)).setText("1234");
        View submit = page.findViewById(R.id.textView_unbind);
        assertFalse(submit.isEnabled());

        tap(page.findViewById(R.id.button_send));
        DeliveryTestSupport.waitFor(() -> "没有可换绑的设备".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.findViewById(R.id.button_send).isEnabled());
        ((EditText) page.findViewById(R.id.editText_code)).setText("12345");
        assertFalse(submit.isEnabled());

        tap(page.findViewById(R.id.imageView_close));
        assertTrue(page.isFinishing());
    }
}
