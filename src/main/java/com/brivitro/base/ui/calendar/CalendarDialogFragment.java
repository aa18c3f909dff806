/*
 * Shows a non-cancelable calendar dialog at the bottom of the screen, in which the user picks one
 * day as either a range start or a range end, and returns that day as a formatted string.
 * getInstance packs the bounds and mode into arguments. onViewCreated unpacks them into the start,
 * end, displayed-month and selected calendars, then calls setData, which rebuilds the seven-column
 * grid of CalendarDate cells. Cell clicks move the selection, the arrow buttons shift the
 * displayed month or year and rebuild the grid, and confirm passes the selection to the CallBack.
 * The other lifecycle overrides wrap the platform calls with tracing hooks.
 */
package com.brivitro.base.ui.calendar;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.calendar.adapter.CalendarDate;
import com.brivitro.base.ui.calendar.adapter.CalendarDayAdapter;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztobase.R;
import com.brivitro.ztobase.R2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @describe 日历 DialogFragment.
 */
@NBSInstrumented
public class CalendarDialogFragment extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * These views are bound in onCreateView and released in onDestroyView, so they are only valid
     * between those two calls.
     */
    @BindView(R2.id.ivLastYear)
    ImageButton ivLastYear;
    @BindView(R2.id.ivLastMonth)
    ImageButton ivLastMonth;
    @BindView(R2.id.tvYear)
    TextView tvYear;
    @BindView(R2.id.tvMonth)
    TextView tvMonth;
    @BindView(R2.id.ivNextMonth)
    ImageButton ivNextMonth;
    @BindView(R2.id.ivNextYear)
    ImageButton ivNextYear;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * 是否是开始日期
     */
    private boolean iStart = true;
    private boolean iVoice = true;

    private CalendarDayAdapter calendarDayAdapter;
    /**
     * The same list instance is cleared and refilled on every rebuild, then handed to the adapter
     * as its data.
     */
    private List<CalendarDate> calendarDateList = new ArrayList<>();

    /**
     * 开始日期
     */
    private Calendar startCalendar = Calendar.getInstance();
    /**
     * 结束日期
     */
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * 显示月份
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * 已选的日期
     */
    private Calendar selectedCalendar = Calendar.getInstance();
    /**
     * 今日
     */
    private Calendar today = Calendar.getInstance();

    /**
     * 回调接口
     */
    private CallBack callBack;

    /**
     * 外部传入开始结束时间
     */
    public static CalendarDialogFragment getInstance(boolean iVoice, boolean iStart, Date startD, Date endD) {
        // The dates travel as Serializable arguments, so a recreated fragment reads the same
        // bounds in onViewCreated. Both must be non-null, because onViewCreated passes them to
        // Calendar.setTime.
        CalendarDialogFragment fragment = new CalendarDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("startDate", startD);
        bundle.putSerializable("endDate", endD);
        bundle.putBoolean("iVoice", iVoice);
        bundle.putBoolean("iStart", iStart);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.brivitro.base.ui.calendar.CalendarDialogFragment");
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs after super.onStart, which shows the dialog, so the window spans the full width
            // while its height wraps the content.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivitro.base.ui.calendar.CalendarDialogFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.brivitro.base.ui.calendar.CalendarDialogFragment", container);
        // The window is configured before the layout is inflated: anchored to the bottom,
        // animated, untitled, with a transparent background and closable only through its own
        // buttons.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//设置提示框的位置
        layoutParams.windowAnimations = R.style.pop_down_to_up_anim;
        getDialog().getWindow().setAttributes(layoutParams);
        // requestFeature only takes effect before the window's content is set, which the dialog
        // does after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 去除标题
        getDialog().setCanceledOnTouchOutside(false);//外部不可点击
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.fragment_calendar_dialog, container);
        unbinder = ButterKnife.bind(this, root);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.brivitro.base.ui.calendar.CalendarDialogFragment");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarDayAdapter = new CalendarDayAdapter();
        // Seven columns, one per weekday, so each row of cells is one week; the header inflated
        // next sits above the day cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.header_calendar_view, recyclerView, false);
        calendarDayAdapter.setHeaderView(view1);
        calendarDayAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(calendarDayAdapter);
        // 获取参数
        if (getArguments() != null) {
            // 开始日期
            Date startDate = (Date) getArguments().getSerializable("startDate");
            // 结束日期
            Date endDate = (Date) getArguments().getSerializable("endDate");
            // Calendar.setTime throws on a null Date, so both arguments are required once a Bundle
            // is present.
            startCalendar.setTime(startDate);
            endCalendar.setTime(endDate);
            iStart = getArguments().getBoolean("iStart", true);
            iVoice = getArguments().getBoolean("iVoice", true);
            // 当前显示
            calendar.setTime(iStart ? startCalendar.getTime() : endCalendar.getTime());
            selectedCalendar.setTime(calendar.getTime());
            tvYear.setText(String.format(getString(R.string.current_year), calendar.get(Calendar.YEAR)));
            // Calendar.MONTH is zero-based, so adding 1 makes January show as 1.
            tvMonth.setText(String.format(getString(R.string.current_month), calendar.get(Calendar.MONTH) + 1));
        }
        // Without arguments every calendar stays at the moment the fragment was built, and the
        // year and month labels keep their layout values.
        setData(calendar);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置月份
     *
     * @param calendar 当前月份
     */
    private void setData(Calendar calendar) {
        // 清空数据
        calendarDateList.clear();
        // 一个月第一天是周几
        int firsDayWeek = DateUtil.getFirstDayOfMonth(calendar).get(Calendar.DAY_OF_WEEK);
        // 一个月最后一天之后补足一周的天数
        int lastDayWeek = 7 - DateUtil.getLastDayOfMonth(calendar).get(Calendar.DAY_OF_WEEK);
        // 日历需要显示的天数
        int mCount = DateUtil.getLastDayOfMonth(calendar).get(Calendar.DAY_OF_MONTH) + firsDayWeek + lastDayWeek;
        // The base day lies firsDayWeek days before the first of the month, and each cell is
        // derived from it through getNewDay.
        Calendar firstDayOfMonthCalendar = DateUtil.getNewDay(DateUtil.getFirstDayOfMonth(calendar), -firsDayWeek);
        int iMonth = calendar.get(Calendar.MONTH);
        // This is the earliest enabled day, produced by DateUtil from today with an offset of -90.
        // Together with today, it bounds every enabled cell.
        Calendar temp = DateUtil.getCurrentCalendar(today, -90);
        // The loop starts at 1, so it adds mCount - 1 cells. For example, a 30-day month that
        // starts on Wednesday (DAY_OF_WEEK 4) and ends on Thursday (5) gives 30 + 4 + 2 = 36,
        // hence 35 cells, five full rows of the grid.
        for (int i = 1; i < mCount; i++) {
            Calendar calendarTemp = DateUtil.getNewDay(firstDayOfMonthCalendar, 1);
            int year = calendarTemp.get(Calendar.YEAR);
            int month = calendarTemp.get(Calendar.MONTH);
            int day = calendarTemp.get(Calendar.DAY_OF_MONTH);
            String text = "" + day;
            // 今天
            if (year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) && day == today.get(Calendar.DAY_OF_MONTH)) {
                text = "今天";
            }
            // A cell is enabled only when it lies between temp and today inclusive and belongs to
            // the displayed month, so padding days from neighbouring months are never selectable.
            boolean able = ((calendarTemp.compareTo(temp) >= 0 && calendarTemp.compareTo(today) <= 0) && (iMonth == month));
            // These bound checks use Calendar.compareTo, which compares full instants with the
            // time of day included, not just dates.
            if (iStart) {
                // 开始时间戳小于结束时间，不能大于结束时间
                able = able && (endCalendar.compareTo(calendarTemp) >= 0);
            } else {
                // 结束时间大于开始时间戳
                able = able && (startCalendar.compareTo(calendarTemp) <= 0);
            }
            // 当前选择
            boolean select = (year == selectedCalendar.get(Calendar.YEAR) && month == selectedCalendar.get(Calendar.MONTH) && day == selectedCalendar.get(Calendar.DAY_OF_MONTH));
            // The selection is matched by year, month and day only, so its highlight reappears
            // whenever the user navigates back to that month.
            calendarDateList.add(new CalendarDate(year, month, day, text, able, select));
        }
        calendarDayAdapter.setNewData(calendarDateList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CalendarDate calendarDate = calendarDayAdapter.getItem(position);
        // Disabled cells ignore clicks. For an enabled cell, the selected flag is cleared on every
        // cell before it is set on the clicked one, so at most one cell shows as selected.
        if (calendarDate.isEnable()) {
            // 选择时间
            selectedCalendar.setTime(DateUtil.getCalendar(calendarDate.getYear(), calendarDate.getMonth(), calendarDate.getDay()).getTime());
            List<CalendarDate> oldList = calendarDayAdapter.getData();
            for (CalendarDate select : oldList) {
                if (select.isSelected()) {
                    select.setSelected(false);
                }
            }
            CalendarDate date = calendarDayAdapter.getItem(position);
            date.setSelected(true);
            calendarDayAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R2.id.tvCancel, R2.id.tvConfirm, R2.id.ivNextMonth, R2.id.ivNextYear, R2.id.ivLastMonth, R2.id.ivLastYear})
    void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvConfirm) {
            // Without a callback confirm does nothing, and because the dialog is not cancelable,
            // cancel is then the only way out.
            if (callBack != null) {
                callBack.callback(DateUtil.formatYMD(selectedCalendar.getTime()));
                dismiss();
            }
        } else if (v.getId() == R.id.ivNextMonth) {
            // The month label uses the Calendar returned by getNewMonth. The year label is re-read
            // from calendar, because a month step can cross into another year, as from December to
            // January.
            tvMonth.setText(String.format(getString(R.string.current_month), DateUtil.getNewMonth(calendar, 1).get(Calendar.MONTH) + 1));
            tvYear.setText(String.format(getString(R.string.current_year), calendar.get(Calendar.YEAR)));
            setData(calendar);
        } else if (v.getId() == R.id.ivNextYear) {
            // A year step leaves the month label untouched, since the month number does not
            // change.
            tvYear.setText(String.format(getString(R.string.current_year), DateUtil.getNewYear(calendar, 1).get(Calendar.YEAR)));
            setData(calendar);
        } else if (v.getId() == R.id.ivLastMonth) {
            tvMonth.setText(String.format(getString(R.string.current_month), DateUtil.getNewMonth(calendar, -1).get(Calendar.MONTH) + 1));
            tvYear.setText(String.format(getString(R.string.current_year), calendar.get(Calendar.YEAR)));
            setData(calendar);
        } else if (v.getId() == R.id.ivLastYear) {
            tvYear.setText(String.format(getString(R.string.current_year), DateUtil.getNewYear(calendar, -1).get(Calendar.YEAR)));
            setData(calendar);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the fields stop pointing at the destroyed views.
        unbinder.unbind();
    }

    /**
     * 确定回调
     */
    public interface CallBack {
        /**
         * 回调时间
         */
        void callback(String date);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the trace covers the whole creation step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.brivitro.base.ui.calendar.CalendarDialogFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.brivitro.base.ui.calendar.CalendarDialogFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
