/*
 * Callback reporting that the item at itemIndex on a wheel was clicked.
 */
package com.brivitro.ztohand.ui.widget.timeselector.wheelview;

public interface WheelClickListener {
	void onClicked(WheelView wheel, int itemIndex);
}
