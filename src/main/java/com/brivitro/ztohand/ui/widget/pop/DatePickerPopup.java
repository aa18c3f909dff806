/*
 * Bottom popup with year, month and day wheels limited to a date range, which reports the
 * confirmed choice as strings. Construction first resolves the range start, defaulting to
 * DateUtil.getTomorrowDate(). It then takes the end from an explicit end date or from a day count,
 * caches both ends as year, month and day numbers, and fills three reusable string lists for the
 * wheels. Scrolling the year wheel rebuilds months and then days, and scrolling the month wheel
 * rebuilds days, so the lists stay clipped to the range in its first and last month. Confirm hands
 * the three selected strings to the DateSelectListener and closes the popup.
 */
package com.brivitro.ztohand.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.util.DensityUtil;
import com.brivitro.toolbox.widget.popup.BasePopupWindow;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期下拉选择框
 */
public class DatePickerPopup extends BasePopupWindow {

	/**
	 * Span in days added to the start when neither an end date nor a positive dayCount is given.
	 */
	public static final int MAX_DAY_SPAN = 3650;
	
	/**
	 * 开始日期，含
	 */
	private Date startDate;
	/**
	 * 结束日期，含
	 */
	private Date endDate;
	/**
	 * 日期1起算，向后最大可选择dayCount天
	 */
	private int dayCount;

	/**
	 * Numeric year, month and day of startDate and endDate, read from DateUtil.getCalendarYMD; the
	 * load methods compare against them to clip each list at the range edges.
	 */
	private int startYear, startMonth, startDay;
	private int endYear, endMonth, endDay;
	/**
	 * These lists are cleared and refilled in place, and the same instances are passed to the
	 * wheels' setData, so each rebuild in a listener is followed by setData to show the change.
	 */
	private List<String> yearList = new ArrayList<String>();
	List<String> monthList = new ArrayList<String>();
	List<String> dayList = new ArrayList<String>();
	DateSelectListener listener;

	public DatePickerPopup(Context context) {
		super(context, R.layout.pop_selector_date, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 280));
		init();
	}
	
	public DatePickerPopup(Context context, Date startDate) {
		super(context, R.layout.pop_selector_date, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 280));
		this.startDate = startDate;
		init();
	}

	/**
	 * A dayCount of zero or less falls back to MAX_DAY_SPAN when the end is computed.
	 */
	public DatePickerPopup(Context context, Date startDate, int dayCount) {
		super(context, R.layout.pop_selector_date, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 280));
		this.startDate = startDate;
		this.dayCount = dayCount;
		init();
	}

	/**
	 * An explicit endDate is kept as given, because computeEndDate derives one only when it is
	 * null.
	 */
	public DatePickerPopup(Context context, Date startDate, Date endDate) {
		super(context, R.layout.pop_selector_date, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 280));
		this.startDate = startDate;
		this.endDate = endDate;
		init();
	}

	/**
	 * Defaults must be built first, because initView hands the filled lists to the wheels.
	 */
	private void init() {
		initDefaults();
		initView();
	}

	private void initView() {
		final WheelView<String> yearWheel = (WheelView<String>) getViewHolder().getView(R.id.mvYear);
		final WheelView<String> monthWheel = (WheelView<String>) getViewHolder().getView(R.id.wvMonth);
		final WheelView<String> dayWheel = (WheelView<String>) getViewHolder().getView(R.id.wvDay);
		yearWheel.setData(yearList);
		monthWheel.setData(monthList);
		dayWheel.setData(dayList);
		// Months are rebuilt and set before the month wheel's selection is read, so the days are
		// computed for a month that exists in the new year's range.
		yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
			@Override
			public void onItemSelected(WheelView<String> wheelView, String data, int position) {
				loadMonths(data);
				monthWheel.setData(monthList);
				loadDays(data, monthWheel.getSelectedItemData());
				dayWheel.setData(dayList);
			}
		});
		monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
			@Override
			public void onItemSelected(WheelView<String> wheelView, String data, int position) {
				loadDays(yearWheel.getSelectedItemData(), data);
				dayWheel.setData(dayList);
			}
		});
		getViewHolder().getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		getViewHolder().getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The year is sent unpadded, while the month and day are two-digit strings
					// such as "07".
					listener.onDateSelected(
							yearWheel.getSelectedItemData(),
							monthWheel.getSelectedItemData(),
							dayWheel.getSelectedItemData());
				}
				dismiss();
			}
		});
	}

	private void initDefaults() {
		// startDate is resolved before computeEndDate, because the end is measured from it.
		startDate = startDate == null ? DateUtil.getTomorrowDate() : startDate;	// 默认从明天开始
		computeEndDate();
		startYear = DateUtil.getCalendarYMD(startDate)[0];
		startMonth = DateUtil.getCalendarYMD(startDate)[1];
		startDay = DateUtil.getCalendarYMD(startDate)[2];
		endYear = DateUtil.getCalendarYMD(endDate)[0];
		endMonth = DateUtil.getCalendarYMD(endDate)[1];
		endDay = DateUtil.getCalendarYMD(endDate)[2];
		loadYears();
		loadMonths(String.valueOf(startYear));
		loadDays(String.valueOf(startYear), String.valueOf(startMonth));
	}
	
	/**
	 * Example: a dayCount of 7 puts endDate seven days after startDate, and with both ends
	 * inclusive that gives eight selectable days.
	 */
	private void computeEndDate() {
		if (endDate == null) {
			Calendar c = Calendar.getInstance();
			c.setTime(startDate);
			c.add(Calendar.DAY_OF_YEAR, dayCount > 0 ? dayCount : MAX_DAY_SPAN);
			endDate = c.getTime();
		}
	}

	/**
	 * 生成年份数据
	 */
	private void loadYears() {
		yearList.clear();
		for (int i = startYear; i <= endYear; i++) {
			yearList.add(String.valueOf(i));
		}
	}

	/**
	 * 生成月份数据
	 *
	 * @param year 年份
	 */
	private void loadMonths(String year) {
		// Example: with startMonth 10, a year equal to startYear but not endYear yields "10",
		// "11", "12"; a year equal to both is clipped at both ends. An empty year leaves the list
		// unchanged.
		if (!TextUtils.isEmpty(year)) {
			monthList.clear();
			int startM = 1, endM = 12;
			if (StringUtil.str2Int(year) == startYear) {
				startM = startMonth;
			}
			if (StringUtil.str2Int(year) == endYear) {
				endM = endMonth;
			}
			for (int i = startM; i <= endM; i++) {
				monthList.add(pad(i));
			}
		}
	}

	/**
	 * 弹出前重新生成起始年份的月份数据
	 */
	public void loadMonths(Context context) {
		loadMonths(String.valueOf(startYear));
	}

	/**
	 * 生成日期数据
	 *
	 * @param year  年份
	 * @param month 月份
	 */
	private void loadDays(String year, String month) {
		// The upper bound is the month's last day from DateUtil.getEndDayOfMonth, narrowed to
		// startDay in the start month and to endDay in the end month. Example: a startDay of 28 in
		// a 30-day start month yields "28", "29", "30". If either string is empty, the list is
		// left unchanged.
		if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(year)) {
			dayList.clear();
			int startD, endD;
			startD = 1;
			Date date = DateUtil.getEndDayOfMonth(StringUtil.str2Int(year), StringUtil.str2Int(month));
			endD = DateUtil.getCalendarYMD(date)[2];
			if (StringUtil.str2Int(year) == startYear && StringUtil.str2Int(month) == startMonth) {
				startD = startDay;
			}
			if (StringUtil.str2Int(year) == endYear && StringUtil.str2Int(month) == endMonth) {
				endD = endDay;
			}
			for (int i = startD; i <= endD; i++) {
				dayList.add(pad(i));
			}
		}
	}

	/**
	 * 补0
	 */
	private String pad(int i) {
		// Example: 7 gives "07" and 12 gives "12".
		return i < 10 ? "0" + i : "" + i;
	}

	/**
	 * 日期选择监听器
	 */
	public interface DateSelectListener {
		void onDateSelected(String year, String month, String day);

	}

	/**
	 * 设置日期选择监听器
	 */
	public void setOnDateSelectListener(DateSelectListener listener) {
		this.listener = listener;
	}
}
