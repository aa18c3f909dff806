package com.alipay.mobile.nebulacore.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.alipay.mobile.framework.msg.MsgCodeConstants;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app leaving the screen and coming back reaches the top H5 page as appPause / appResume. */
@RunWith(RobolectricTestRunner.class)
public class H5AppReceiverTest {

    @Test
    public void backgroundAndForegroundReachTheTopPageOnly() {
        Application app = RuntimeEnvironment.getApplication();
        H5AppReceiver receiver = new H5AppReceiver();
        receiver.onReceive(app, new Intent(MsgCodeConstants.FRAMEWORK_ACTIVITY_USERLEAVEHINT));

        H5Service service = H5Utils.findServiceByInterface(H5Service.class.getName());
        H5Page under = service.startPage(app, "https://h5.example/a.html", null);
        H5Page top = service.startPage(app, "https://h5.example/b.html", null);
        try {
            receiver.onReceive(app, new Intent(MsgCodeConstants.FRAMEWORK_ACTIVITY_USERLEAVEHINT));
            receiver.onReceive(app, new Intent("other.action"));
            receiver.onReceive(app, new Intent(MsgCodeConstants.FRAMEWORK_BROUGHT_TO_FOREGROUND.toLowerCase()));
            receiver.onReceive(app, new Intent());

            assertEquals(2, top.getSentEvents().size());
            assertEquals("appPause", top.getSentEvents().get(0)[0]);
            assertEquals("appResume", top.getSentEvents().get(1)[0]);
            assertEquals(0, under.getSentEvents().size());
        } finally {
            service.popPage();
            service.popPage();
        }
    }
}
