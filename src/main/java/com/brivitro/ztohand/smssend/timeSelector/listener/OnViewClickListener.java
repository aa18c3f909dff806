/*
 * Callback invoked with the Android View that was clicked.
 */
package com.brivitro.ztohand.smssend.timeSelector.listener;

import android.view.View;

public interface OnViewClickListener {
    void onClick(View v);
}
