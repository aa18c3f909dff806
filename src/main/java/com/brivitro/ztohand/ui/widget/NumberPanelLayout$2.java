/*
 * A text watcher attached by NumberPanelLayout that, on every change, passes the new string to the
 * number listener from access$3600 if one is set, and then to access$3700.
 */
package com.brivitro.ztohand.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * 监听输入框内容发生变化，将其赋值回去编辑目标
 */
class NumberPanelLayout$2 implements TextWatcher {

    final NumberPanelLayout layout;

    NumberPanelLayout$2(NumberPanelLayout layout) {


        this.layout = layout;

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {


        Log.v("numberPanel", (new StringBuilder("onTextChanged ")).append(s.toString()).toString());
        // The listener is checked for null first, because the panel may have no listener set.
        if (NumberPanelLayout.access$3600(layout) != null)
            NumberPanelLayout.access$3600(layout).onNumberChanged(s.toString());
        NumberPanelLayout.access$3700(layout, s.toString());
    }

    public void afterTextChanged(Editable editable) {


        Log.v("numberPanel", (new StringBuilder("afterTextChanged ")).append(editable.toString()).toString());
    }
}
