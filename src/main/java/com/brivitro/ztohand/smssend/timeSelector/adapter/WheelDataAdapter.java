/*
 * Indexed item source: item count, item at an index, and an item's index.
 */
package com.brivitro.ztohand.smssend.timeSelector.adapter;

public interface WheelDataAdapter<T> {
    int getItemCount();
    T getItem(int i);
    int indexOfItem(T item);
}
