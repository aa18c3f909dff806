package com.brivitro.ztohand.ui.widget.timeselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivitro.ztohand.ui.widget.timeselector.wheelview.WheelView;
import com.evrovel.zto.sys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The appointment time picker: dates from the first day on (from the next day after 22:00), the
 * date wheel refills the time wheel; the picked date and time go to the listener on confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeSelectorPopupTest {

    private static void drag(WheelView wheel, int items) {
        int step = wheel.getHeight() / wheel.getChildCount();
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 300 - items * step - 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 300 - items * step - 1, 0));
    }

    @Test
    public void pickedDateAndTimeGoToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        TimeSelectorPopup popup = new TimeSelectorPopup(activity, (date, time) -> picked.add(date + "|" + time));
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, 23);
        popup.show(activity.getWindow().getDecorView(), first.getTime(), 3);
        assertTrue(popup.popupWindow.isShowing());

        View content = popup.popupWindow.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 750);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar next = (Calendar) first.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("after 22:00 the first date is the next day", day.format(next.getTime()), popup.dateOptions.get(0));
        assertEquals(3, popup.dateOptions.size());

        drag(popup.dateWheel, 1);
        assertEquals(1, popup.dateWheel.getCurrentItem());
        drag(popup.timeWheel, 2);
        assertEquals(2, popup.timeWheel.getCurrentItem());
        content.findViewById(R.id.tv_confirm).performClick();

        next.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("[" + day.format(next.getTime()) + "|]", picked.toString());
        assertFalse(popup.popupWindow.isShowing());
    }

    @Test
    public void confirmWithoutScrollingGivesTheShownChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        TimeSelectorPopup popup = new TimeSelectorPopup(activity, (date, time) -> picked.add(date + "|" + time));
        popup.show(activity.getWindow().getDecorView(), Calendar.getInstance().getTime(), 3);
        popup.popupWindow.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("[" + popup.dateOptions.get(0) + "|" + popup.timeOptions.get(0).split("-")[0] + "]", picked.toString());
    }
}
