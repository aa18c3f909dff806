package com.brivitro.ztohand.ui.widget.timeselector.wheelview;

/**
 * String-based item source; WheelViewAdapter supplies item views instead of text.
 */
public interface WheelAdapter {

	/**
	 * 获取子项目数
	 */
	public int getItemsCount();

	/**
	 * 根据索引获取项
	 * 
	 * @param index
	 *            项目的索引
	 */
	public String getItem(int index);

	/**
	 * 获取项目的最大长度
	 */
	public int getMaximumLength();
}
