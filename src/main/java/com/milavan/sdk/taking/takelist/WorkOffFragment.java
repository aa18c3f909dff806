package com.milavan.sdk.taking.takelist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milavan.sdk.common.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The off-duty panel of the grab-order page: the courier is resting since the time it went off
 * duty and takes no new orders.
 */
public class WorkOffFragment extends BaseFragment {
    private TextView text;
    private long offSince;

    public WorkOffFragment() {
    }

    public WorkOffFragment(Context context) {
        this();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        show();
        return text;
    }

    /** The courier went off duty now. */
    public void refresh() {
        offSince = System.currentTimeMillis();
        show();
    }

    private void show() {
        if (text == null) {
            return;
        }
        String since = offSince == 0 ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(offSince)) + " 起";
        text.setText(since + "休息中，上班后开始接单");
    }
}
