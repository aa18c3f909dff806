package com.brivitro.ztohand.ui.widget.timeselector.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based item source with indices 0 to getItemsCount() - 1. getItemView may receive a recycled
 * convertView, and implementations can reuse it instead of inflating a new view.
 */
public interface WheelViewAdapter {
	/**
	 * 获取项目视图
	 *
	 * @param index 项目的位置索引
	 * @param convertView 可重复使用的旧视图，可以为空
	 * @param parent 这个视图的父类
	 * @return 指定位置的项目视图
	 */
	View getItemView(int index, View convertView, ViewGroup parent);
	
	/**
	 * 获取子项目数
	 *
	 * @return - number of items
	 */
	int getItemsCount();

	/**
	 * 获取空项目视图
	 *
	 * @param convertView - 循环可重用视图
	 * @param parent - the parent view
	 * @return the empty view
	 */
	View getEmptyView(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 *
	 * @param observer the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver (DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 *
	 * @param observer the object to unregister.
	 */
	void unregisterDataSetObserver (DataSetObserver observer);
}
