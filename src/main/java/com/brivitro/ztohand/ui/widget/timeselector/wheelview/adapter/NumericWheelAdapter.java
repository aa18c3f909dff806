/*
 * Supplies wheel items for an inclusive integer range, turning index i into minValue + i and
 * optionally applying a format string and suffix. getItemView inflates or reuses a row view, fills
 * its text view, and records each distinct text view it fills in usedViews. When itemResourceId is
 * -1, it also styles the row at currentIndex differently from the others. setCurrentIndex and
 * setSuffix only store values, so they take effect on the next getItemView call.
 */
package com.brivitro.ztohand.ui.widget.timeselector.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class NumericWheelAdapter extends AbstractWheelAdapter {

	private static final int DEFAULT_MIN_VALUE = 0;

	public static final int DEFAULT_MAX_VALUE = 9;


	private ArrayList<View> usedViews = new ArrayList<View>();

	// 最小值
	private int minValue;
	
	// 最大值
	private int maxValue;
	
	// 格式
	private String format;
	
	private String suffix;

	private int currentIndex;

	public NumericWheelAdapter(Context context) {
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}
	
	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}
	
	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * 获取已使用过的文本视图列表
	 */
	public ArrayList<View> getItemViews() {
		return usedViews;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Out-of-range indices yield null, which getItemView turns into empty text.
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			// With format "%02d", min 0 and index 3 the text is "03"; without a format it is "3".
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	@Override
	public int getItemsCount() {
		// Inclusive count: min 0 and max 9 give 10 items; if maxValue is below minValue the count
		// is zero or negative, so every index is rejected.
		return maxValue - minValue + 1;
	}

	@Override
	public View getItemView(int index, View convertView, ViewGroup parent) {
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				convertView = getView(itemResourceId, parent);
			}
			TextView textView = getTextView(convertView, itemTextResourceId);
			// Each text view is kept once, so getItemViews returns every view bound so far,
			// including recycled ones.
			if (!usedViews.contains(textView)) {
				usedViews.add(textView);
			}
			if (textView != null) {
				CharSequence text = getItemText(index);
				if (text == null) {
					text = "";
				}
				textView.setText(suffix != null ? text + suffix : text);

				// Current and default styling is applied only when itemResourceId is -1; other
				// layouts are left as inflated.
				if (itemResourceId == -1) {
					if (index == currentIndex) {
						setCurrentItemStyle(textView);
					} else {
						setDefaultItemStyle(textView);
					}
				}
			}
			return convertView;
		}
		return null;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
