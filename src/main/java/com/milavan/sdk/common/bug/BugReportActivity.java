package com.milavan.sdk.common.bug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The crash report of a debug build (DefaultUncaughtHandler): the stack trace passed as
 * "exceptionMsg", selectable so it can be copied.
 */
public class BugReportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("异常报告");
        TextView trace = new TextView(this);
        trace.setTextIsSelectable(true);
        trace.setText(getIntent().getStringExtra("exceptionMsg"));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(trace);
        setContentView(scroll);
    }
}
