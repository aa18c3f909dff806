/*
 * Popup with a single wheel for a day of the month, offering "无" followed by 1 to 31. It
 * preselects a requested day, or today's day, and reports the wheel's selection on confirm.
 * Construction fills the list and builds the view. setSelectedDay later moves the wheel through
 * the same applySelection path.
 */
package com.brivitro.ztohand.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.toolbox.util.DensityUtil;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayPickerPopup extends BasePopupWindow {

	/**
	 * Holds "无" at index 0 and the unpadded strings "1" to "31", so day n sits at index n.
	 */
	private List<String> dayList = new ArrayList<String>();;
	String selectedDay;
	WheelView<String> dayWheel;
	DaySelectListener listener;

	public DayPickerPopup(Context context) {
		super(context, R.layout.pop_select_day, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 270));
		init();
	}

	private void init() {
		// Any exception during setup is printed and not rethrown.
		try {
			loadDays();
			initView();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void initView() {
		dayWheel = (WheelView<String>) getViewHolder().getView(R.id.wvDay);
		dayWheel.setData(dayList);
		applySelection();
		dayWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
			@Override
			public void onItemSelected(WheelView<String> wheelView, String data, int position) {
				selectedDay = data;
			}
		});
		getViewHolder().getView(com.brivitro.sso.R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		getViewHolder().getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The wheel's current item is sent, which can be "无"; selectedDay is not read
					// here.
					listener.onDaySelected(dayWheel.getSelectedItemData());
				}
				dismiss();
			}
		});
	}

	private void applySelection() {
		try {
			// An empty or "无" selection falls back to today's day from DateUtil.getCalendarYMD,
			// written unpadded to match the list. A value that is not in the list, such as "05",
			// leaves the wheel where it is.
			if (TextUtils.isEmpty(selectedDay) || "无".equals(selectedDay)) {
				selectedDay = "" + DateUtil.getCalendarYMD(new Date())[2];
			}
			int pos = dayList.indexOf(selectedDay);
			if (pos != -1) {
				dayWheel.setSelectedItemPosition(pos);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 生成日期数据
	 */
	private void loadDays() {
		for (int i = 1; i <= 31; i++) {
			dayList.add(String.valueOf(i));
		}
		dayList.add(0, "无");
	}
	
	/**
	 * 设置选中的天
	 */
	public void setSelectedDay(String day) {
		this.selectedDay = day;
		applySelection();
	}

	/**
	 * 日期选择监听器
	 */
	public interface DaySelectListener {
		void onDaySelected(String day);
	}

	/**
	 * 设置日期选择监听器
	 */
	public void setOnDaySelectListener(DaySelectListener listener) {
		this.listener = listener;
	}
}
