package com.brivitro.ztohand.pickup.task.pendingpickup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.service.timer.ObserverHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The call-status text of a pending sender: a call booked later today counts down on the list's
 * one-second clock, but only while the text is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneTimeTextViewTest {

    @Test
    public void aCountdownTicksOnlyWhileOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout row = new FrameLayout(activity);
        activity.setContentView(row);
        PhoneTimeTextView status = new PhoneTimeTextView(activity);
        row.addView(status);
        SenderBean sender = new SenderBean();
        sender.setAiRingStatus("需电联");
        // in five minutes, yet still today
        Calendar endOfToday = Calendar.getInstance();
        endOfToday.set(Calendar.HOUR_OF_DAY, 23);
        endOfToday.set(Calendar.MINUTE, 59);
        endOfToday.set(Calendar.SECOND, 59);
        endOfToday.set(Calendar.MILLISECOND, 999);
        sender.setBookingTime(Math.min(System.currentTimeMillis() + 5 * 60 * 1000L, endOfToday.getTimeInMillis()));
        ObserverHub clock = ObserverHub.getInstance();
        int others = clock.countObservers();

        status.setSenderBean(sender);
        assertEquals(others + 1, clock.countObservers());
        // the row is recycled or its screen closed
        row.removeView(status);
        assertEquals(others, clock.countObservers());
        // and shown again
        row.addView(status);
        assertEquals(others + 1, clock.countObservers());
    }
}
