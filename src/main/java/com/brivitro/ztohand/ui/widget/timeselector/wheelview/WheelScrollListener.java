/*
 * Callback pair marking when a wheel scroll starts and when it ends.
 */
package com.brivitro.ztohand.ui.widget.timeselector.wheelview;

public interface WheelScrollListener {
	
	void onScrollStarts(WheelView wheel);
	

	void onScrollEnds(WheelView wheel);
}
