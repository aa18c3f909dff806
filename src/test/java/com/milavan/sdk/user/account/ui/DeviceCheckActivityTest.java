package com.milavan.sdk.user.account.ui;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.SdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.SdkActionsAccess;

/**
 * A call from a frozen device opens the device check: the code sent to the courier's bound number,
 * checked on this device, lifts the freeze; a wrong code leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckActivityTest {

    @Test
    public void theBoundNumbersCodeLiftsTheDeviceFreeze() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        login(host, "10086");
        CourierSDK.instance().accountService().userInfo().setDeviceFrozen(true);
        CNCourierSDK.instance().makePhoneCall(host, "ENC_13900000001");
        Intent check = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceCheckActivity.class.getName(), check.resolveActivity(host.getPackageManager()).getClassName());

        DeviceCheckActivity page = Robolectric.buildActivity(DeviceCheckActivity.class, check).setup().get();
        assertEquals("13800000001", page.phoneInput.getText().toString());
        page.sendButton.performClick();
        waitFor(() -> page.securityCode != null);
        String code = SdkActionsAccess.smsCode("13800000001");
        page.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        page.submitButton.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CourierSDK.instance().accountService().userInfo().isDeviceFrozen());

        page.codeInput.setText(code);
        page.submitButton.performClick();
        waitFor(page::isFinishing);
        assertFalse(CourierSDK.instance().accountService().userInfo().isDeviceFrozen());
    }
}
