package com.brivitro.ztohand.ui.widget.timeselector.wheelview.adapter;

import android.content.Context;

/**
 * 数组数据的滚轮适配器：每项显示元素的 toString()
 */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
