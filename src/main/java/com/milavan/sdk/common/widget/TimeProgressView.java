package com.milavan.sdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * How much of a time window [start, end] (epoch milliseconds) has passed, as a bar.
 */
public class TimeProgressView extends ProgressBar {
    private static final int MAX = 1000;

    public TimeProgressView(Context context) {
        this(context, null);
    }

    public TimeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
    }

    public void setTimeRange(long start, long end, long now) {
        if (end <= start) {
            setProgress(now >= end ? MAX : 0);
            return;
        }
        long passed = Math.max(0, Math.min(end - start, now - start));
        setProgress((int) (passed * MAX / (end - start)));
    }
}
