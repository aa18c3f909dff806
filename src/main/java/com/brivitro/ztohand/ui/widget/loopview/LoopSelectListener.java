/*
 * Callback that receives the position chosen in a loop view.
 */
package com.brivitro.ztohand.ui.widget.loopview;

public interface LoopSelectListener {
    void onSelected(int position);
}
