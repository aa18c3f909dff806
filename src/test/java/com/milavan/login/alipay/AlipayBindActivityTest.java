package com.milavan.login.alipay;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.milavan.login.LoginManager;
import com.milavan.login.data.Session;
import com.milavan.login.service.callback.ILogin;
import com.milavan.login.ui.phone.RegisterPAccountWithPhoneActivity;
import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.user.LoginListener;
import com.milavan.sdk.user.entity.User;
import com.milavan.sdk.user.messagebox.ConversationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A courier without an Alipay account bound is sent to the Alipay bind page on the way to an SDK
 * page: the account Alipay authorises is bound (a made-up auth code is refused) and the page opens;
 * a login the server refuses until Alipay authorises (383) asks Alipay for an auth code. A rotation of
 * the bind or phone registration page cancels nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayBindActivityTest {

    private static String startedPage(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.resolveActivity(activity.getPackageManager()).getClassName();
    }

    @Test
    public void theAuthorisedAlipayAccountIsBoundAndThePageOpens() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10088");
        CNCourierSDK.instance().navigateToConversationList(host);
        Intent bind = shadowOf(host).getNextStartedActivity();
        assertEquals(AlipayBindActivity.class.getName(), bind.resolveActivity(host.getPackageManager()).getClassName());

        AlipayBindActivity page = Robolectric.buildActivity(AlipayBindActivity.class, bind).setup().get();
        page.bind("2088100000000088.made-up");
        waitFor(() -> "支付宝授权无效，请重新授权".equals(page.tip.getText().toString()));

        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) layout.getChildAt(1)).performClick();
        waitFor(page::isFinishing);
        User user = CourierSDK.instance().accountService().userInfo();
        assertEquals("2088100000000088", user.getAlipayId());
        assertEquals("330100199202021234", user.getIdentityCard());
        assertEquals(ConversationListActivity.class.getName(), startedPage(page));
    }

    @Test
    public void aRotationOfTheBindPageCancelsOnlyWhenTheUserLeaves() {
        StringBuilder told = new StringBuilder();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlipayBindActivity.action(host, null, () -> told.append("cancel"));
        ActivityController<AlipayBindActivity> page =
                Robolectric.buildActivity(AlipayBindActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        page.recreate();
        assertEquals("", told.toString());
        page.pause().stop().destroy();
        assertEquals("cancel", told.toString());
    }

    @Test
    public void aRotationOfThePhoneRegistrationCancelsOnlyWhenTheUserLeaves() {
        StringBuilder told = new StringBuilder();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterPAccountWithPhoneActivity.action(host, "auth-1", new ILogin.LoginCallback() {
            @Override
            public void onSuccess(Session session) {
                told.append("success");
            }

            @Override
            public void onFail(String code, String message) {
                told.append("fail");
            }

            @Override
            public void onCancel() {
                told.append("cancel");
            }
        });
        ActivityController<RegisterPAccountWithPhoneActivity> page = Robolectric.buildActivity(
                RegisterPAccountWithPhoneActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        page.recreate();
        assertEquals("", told.toString());
        page.pause().stop().destroy();
        assertEquals("cancel", told.toString());
    }

    @Test
    public void aLoginRefusedUntilAlipayAuthorisesGetsAnAuthCode() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.instance().getLoginService().clearAuthCache();
        AtomicReference<String> failed = new AtomicReference<>();
        CNCourierSDK.instance().login(host, SdkTestSupport.courier("10087"), new LoginListener() {
            @Override
            public void onLoginFailure(String code, String message) {
                failed.set(code + ":" + message);
            }
        });
        waitFor(() -> failed.get() != null);
        assertEquals("-1:", failed.get());
    }
}
