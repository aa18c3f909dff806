package com.brivitro.ztohand.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.call.incoming.PhoneStatus;
import com.brivitro.ztohand.call.incoming.PhoneStatusObservable;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.service.IncomingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * The phone broadcasts as the manifest delivers them: a ringing call starts the incoming-call
 * service and posts "ringing" with the caller's number; an outgoing call posts "outgoing"; a call
 * state without a number is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PhoneReceiverTest {

    private final List<PhoneStatus> statuses = new ArrayList<>();
    private final Observer observer = (observable, status) -> statuses.add((PhoneStatus) status);

    @Before
    public void login() {
        DeliveryTestSupport.login();
        PhoneStatusObservable.getInstance().addObserver(observer);
    }

    @After
    public void logout() {
        PhoneStatusObservable.getInstance().deleteObserver(observer);
        DeliveryTestSupport.logout();
    }

    @Test
    public void callsArePosted() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13900000041"));
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "13900000042"));
        ShadowLooper.idleMainLooper();

        assertEquals(2, statuses.size());
        assertEquals(1, statuses.get(0).getStatus());
        assertEquals("13900000041", statuses.get(0).getPhoneNumber());
        assertEquals(2, statuses.get(1).getStatus());
        assertEquals("13900000042", statuses.get(1).getPhoneNumber());
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        assertTrue(service != null && IncomingService.class.getName().equals(service.getComponent().getClassName()));
    }
}
