/*
 * Callback reporting a wheel's value moving from oldValue to newValue.
 */
package com.brivitro.ztohand.ui.widget.timeselector.wheelview;

public interface WheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
