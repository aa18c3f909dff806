package com.milavan.sdk;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.milavan.sdk.user.account.ui.MobileBindActivity;
import com.milavan.sdk.user.messagebox.ConversationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.SdkActionsAccess;

/**
 * What a logged-in courier reaches through the SDK: a page opens only once the courier's phone is
 * bound (else the bind page opens), and a call to a customer's encrypted number dials the number
 * the server decrypts.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierSDKNavigationTest {

    private Activity activity;

    @Before
    public void setUp() {
        SdkTestSupport.init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String startedPage() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.resolveActivity(activity.getPackageManager()).getClassName();
    }

    @Test
    public void theConversationsOpenOnlyForACourierWithAPhone() throws Exception {
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        login(activity, "10086");
        CNCourierSDK.instance().navigateToConversationList(activity);
        assertEquals(ConversationListActivity.class.getName(), startedPage());

        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "");
        login(activity, "10086");
        CNCourierSDK.instance().navigateToConversationList(activity);
        assertEquals(MobileBindActivity.class.getName(), startedPage());
    }

    @Test
    public void aCallToAnEncryptedNumberDialsTheDecryptedOne() throws Exception {
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        login(activity, "10086");
        CNCourierSDK.instance().makePhoneCall(activity, "ENC_13900000001");
        AtomicReference<Intent> call = new AtomicReference<>();
        waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && Intent.ACTION_CALL.equals(started.getAction())) {
                call.set(started);
            }
            return call.get() != null;
        });
        assertEquals("tel:13900000001", call.get().getDataString());
    }
}
