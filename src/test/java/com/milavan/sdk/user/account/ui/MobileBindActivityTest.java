package com.milavan.sdk.user.account.ui;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.user.messagebox.ConversationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.SdkActionsAccess;

/**
 * The bind page a courier without a phone is sent to: the SMS code goes to the number, a wrong
 * code binds nothing, the right one binds it and the page the courier asked for opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileBindActivityTest {

    @Test
    public void theCheckedNumberIsBoundAndTheAskedPageOpens() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "");
        login(host, "10086");
        CNCourierSDK.instance().navigateToConversationList(host);
        Intent bind = new Intent(Intent.ACTION_VIEW, Uri.parse("cp://mobile.bind?mobile_change=NO"));
        MobileBindActivity page = Robolectric.buildActivity(MobileBindActivity.class, bind).setup().get();

        page.phoneInput.setText("13800000088");
        page.sendButton.performClick();
        waitFor(() -> page.securityCode != null);
        String code = SdkActionsAccess.smsCode("13800000088");
        page.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        page.submitButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(CourierSDK.instance().accountService().userInfo().getPhone().isEmpty());

        page.codeInput.setText(code);
        page.submitButton.performClick();
        waitFor(page::isFinishing);
        assertEquals("13800000088", CourierSDK.instance().accountService().userInfo().getPhone());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ConversationListActivity.class.getName(), next.resolveActivity(page.getPackageManager()).getClassName());
    }
}
