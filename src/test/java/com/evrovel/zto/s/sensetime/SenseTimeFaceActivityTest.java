package com.evrovel.zto.s.sensetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.utils.ShareManager;
import com.evrovel.zto.s.sensetime.interactive.ui.SenseTimeFaceActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * SenseTime silent liveness: its engine's licence check stays in force, so starting the screen
 * records the failed start and offers cancel or retry.
 */
@RunWith(RobolectricTestRunner.class)
public class SenseTimeFaceActivityTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ShareManager.getInstance().putBoolean("KEY_SHANGTANG_INIT_FAIL", false);
    }

    /** Starts the screen and waits for its start, which copies the models off the main thread, to fail. */
    private static SenseTimeFaceActivity started() throws InterruptedException {
        SenseTimeFaceActivity activity = Robolectric.buildActivity(SenseTimeFaceActivity.class).setup().get();
        for (long until = System.currentTimeMillis() + 30000;
             !ShareManager.getInstance().getBoolean("KEY_SHANGTANG_INIT_FAIL", false) && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void modelCopiesAreAwaitedOffTheMainThread() throws Exception {
        InitFailures failures = new InitFailures();
        EventBusUtil.register(failures);
        try {
            started();
        } finally {
            EventBusUtil.unregister(failures);
        }
        assertNotNull(failures.thread);
        assertNotSame(Looper.getMainLooper().getThread(), failures.thread);
    }

    public static class InitFailures {
        volatile Thread thread;

        @Subscribe
        public void on(Event<?> event) {
            if (event.getCode() == 2001) {
                thread = Thread.currentThread();
            }
        }
    }

    @Test
    public void refusedLicenceRecordsTheFailureAndRetryStartsTheScreenAgain() throws Exception {
        SenseTimeFaceActivity activity = started();

        assertTrue(ShareManager.getInstance().getBoolean("KEY_SHANGTANG_INIT_FAIL", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        Button retry = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SenseTimeFaceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelLeavesTheScreen() throws Exception {
        SenseTimeFaceActivity activity = started();

        Dialog dialog = ShadowDialog.getLatestDialog();
        Button cancel = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
