package com.brivitro.ztohand.ui.widget.pop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evrovel.zto.sys.R;
import com.zyyoona7.wheel.WheelView;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The date and day pickers the problem-reason forms and the pickup list open: the wheels are
 * clipped to the allowed span and confirm hands on what the wheels show.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerPopupTest {

    private static java.util.Date date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }

    @Test
    public void datePickerStartsAtTheFirstAllowedDayAndConfirmsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerPopup popup = new DatePickerPopup(activity, date(2024, 1, 15), date(2024, 3, 10));
        AtomicReference<String> picked = new AtomicReference<>();
        popup.setOnDateSelectListener((year, month, day) -> picked.set(year + "-" + month + "-" + day));

        WheelView<?> months = (WheelView<?>) popup.getViewHolder().getView(R.id.wvMonth);
        WheelView<?> days = (WheelView<?>) popup.getViewHolder().getView(R.id.wvDay);
        assertEquals(java.util.Arrays.asList("01", "02", "03"), months.getData());
        assertEquals(17, days.getData().size());
        assertEquals("15", days.getData().get(0));

        popup.getViewHolder().getView(R.id.tv_confirm).performClick();
        assertEquals("2024-01-15", picked.get());
    }

    @Test
    public void dayPickerOffersNoDayAndTheDaysOfAMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DayPickerPopup popup = new DayPickerPopup(activity);
        AtomicReference<String> picked = new AtomicReference<>();
        popup.setOnDaySelectListener(picked::set);
        WheelView<?> days = (WheelView<?>) popup.getViewHolder().getView(R.id.wvDay);
        assertEquals(32, days.getData().size());
        assertEquals("无", days.getData().get(0));

        popup.setSelectedDay("5");
        popup.getViewHolder().getView(R.id.tv_confirm).performClick();
        assertEquals("5", picked.get());
    }
}
