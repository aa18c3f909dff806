package com.milavan.sdk.taking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * An order's service tags in a row (greyed once the order is done, status not 0).
 */
public class ServiceOrderLinearLayout extends LinearLayout {
    private List<String> tags;
    private int status;

    public ServiceOrderLinearLayout(Context context) {
        this(context, null);
    }

    public ServiceOrderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<String> tags, int status) {
        this.tags = tags;
        this.status = status;
        relayoutTags();
    }

    /** Lays the tags out again (after the row was reused or resized). */
    public void relayoutTags() {
        removeAllViews();
        if (tags == null) {
            return;
        }
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setPadding(padding, 0, padding, 0);
            view.setTextColor(status == 0 ? 0xFFFF7E00 : 0xFFA5A5A5);
            addView(view);
        }
    }
}
