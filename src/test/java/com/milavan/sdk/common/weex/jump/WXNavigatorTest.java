package com.milavan.sdk.common.weex.jump;

import static com.milavan.sdk.SdkTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.taobao.windvane.fragment.WVWebViewFragment;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.SdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An H5 link a page opens while the courier is logged in: the SDK's own pages get the session,
 * a page on another host does not.
 */
@RunWith(RobolectricTestRunner.class)
public class WXNavigatorTest {

    private static Uri opened(Activity activity, String url) {
        WXNavigator.openH5Url(url, "", activity);
        return Uri.parse(shadowOf(activity).getNextStartedActivity().getExtras().getString(WVWebViewFragment.URL));
    }

    @Test
    public void theSessionGoesOnlyToTheSdksOwnPages() throws Exception {
        SdkTestSupport.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        login(activity, "10086");
        String session = CourierSDK.instance().accountService().session().getSession();

        assertEquals(session, opened(activity, "https://m.courier.example/courier-help-center/help-center.html").getQueryParameter("session_code"));
        assertNull(opened(activity, "https://other.example/page.html").getQueryParameter("session_code"));
    }
}
