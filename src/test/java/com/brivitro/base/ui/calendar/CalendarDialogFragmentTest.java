package com.brivitro.base.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.ui.calendar.adapter.CalendarDate;
import com.brivitro.base.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CalendarDialogFragmentTest {

    @Test
    public void aPickedDayComesBackOnConfirm() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(com.brivitro.ztobase.R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Date today = new Date();
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        CalendarDialogFragment dialog = CalendarDialogFragment.getInstance(true, true, weekAgo.getTime(), today);
        List<String> picked = new ArrayList<>();
        dialog.setCallBack(picked::add);
        dialog.show(activity.getSupportFragmentManager(), "calendar");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals(weekAgo.get(Calendar.YEAR) + "年", ((TextView) root.findViewById(com.brivitro.ztobase.R.id.tvYear)).getText().toString());
        RecyclerView days = root.findViewById(com.brivitro.ztobase.R.id.recyclerView);
        CalendarDate selected = null;
        for (int i = 1; i < days.getAdapter().getItemCount(); i++) {
            CalendarDate date = (CalendarDate) ((com.brivitro.base.ui.calendar.adapter.CalendarDayAdapter) days.getAdapter()).getItem(i);
            if (date.isSelected()) {
                selected = date;
            }
        }
        assertTrue("the start date is preselected", selected != null && selected.getDay() == weekAgo.get(Calendar.DAY_OF_MONTH));

        root.findViewById(com.brivitro.ztobase.R.id.tvConfirm).performClick();
        assertEquals(DateUtil.formatYMD(weekAgo.getTime()), picked.get(0));
    }
}
