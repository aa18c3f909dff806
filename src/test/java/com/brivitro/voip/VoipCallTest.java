package com.brivitro.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.toolbox.common.callback.AuthResultCallback;
import com.brivitro.voip.bean.VoipCallInfo;
import com.brivitro.voip.calling.VoipCallActivity;
import com.brivitro.voip.core.VoipCallRecordManager;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.dortanex.core.DortaNex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The calling screen as the dial page opens it (route /net_call/call with the called party): the
 * gateway grants the call, the SDK logs in to the call server stand-in and calls out, the called
 * party answers; ending the call brings the state back to idle and leaves a call record. The dial page
 * opened with nobody to call names no number in its hint. The SDK keeps its log and call log out of
 * shared storage.
 */
@RunWith(RobolectricTestRunner.class)
// the SDK's media library is native: the host's no-op System.loadLibrary stands in for it
@Config(application = BaseApp.class, instrumentedPackages = "com.dortanex.core")
public class VoipCallTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
        VoipCallState.status = VoipCallState.STATUS_IDLE;
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    private static void await(BooleanSupplier done) {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void callIsAnsweredAndHungUp() {
        VoipCallInfo info = new VoipCallInfo();
        info.setCalledNum("13900000031");
        info.setCalledName("李四");
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/net_call/call");
        intent.putExtra("EXTRA_VOIP_DATA", info);
        VoipCallActivity activity = Robolectric.buildActivity(VoipCallActivity.class, intent).setup().get();
        await(() -> VoipCallState.status == VoipCallState.STATUS_TALKING);

        activity.findViewById(R.id.ibEndCall).performClick();
        assertEquals(VoipCallState.STATUS_IDLE, VoipCallState.status);
        List<VoipCallRecordBean> records = new ArrayList<>();
        VoipCallRecordManager.getInstance(activity).queryRecords("2000-01-01 00:00:00", "2999-01-01 00:00:00",
                new AuthResultCallback<List<VoipCallRecordBean>>() {
                    @Override
                    public void onResult(List<VoipCallRecordBean> result) {
                        records.addAll(result);
                    }
                });
        await(() -> !records.isEmpty());
        assertEquals("13900000031", records.get(0).getCalledNumber());
    }

    @Test
    public void blankDialHintNamesNoNumber() {
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/net_call/main");
        android.app.Activity home = Robolectric.buildActivity(com.brivitro.voip.home.VoipHomeActivity.class, intent).setup().get();
        String hint = ((android.widget.TextView) home.findViewById(R.id.tvVoipDialDetail)).getText().toString();
        assertTrue(hint, hint.startsWith("网络电话拨打，"));
    }

    @Test
    public void sdkFilesStayOutOfSharedStorage() throws Exception {
        // the SDK sets its folder up once per process: set it up on a fresh instance, then put back the old one
        Field instance = DortaNex.class.getDeclaredField("mInstanse");
        instance.setAccessible(true);
        Object old = instance.get(null);
        instance.set(null, null);
        DortaNex.getInstance().initSDK(RuntimeEnvironment.getApplication(), null, null);
        if (old != null) {
            instance.set(null, old);
        }
        assertFalse(new File(Environment.getExternalStorageDirectory(), "sys").exists());
    }
}
