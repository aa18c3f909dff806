/*
 * Callback that receives an integer index when a selection index changes.
 */
package com.brivitro.ztohand.smssend.timeSelector.listener;

public interface OnIndexChangedListener{
    void OnIndexChanged(int index);
}
