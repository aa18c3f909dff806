package com.brivitro.ztohand.realname.history;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

@NBSInstrumented
class RealNameHistoryAdapter$3 implements View.OnClickListener {
    private static final String STRING_POOL = "5b+r5Lu25p+l6K+i~572R57uc5byC5bi477yM6K+35qOA5p+l572R57uc5oiW6YeN6K+V~";
            /**
             * The bean is captured at bind time, so clicks act on the record the row showed when
             * it was bound.
             */
            final RealNameHistoryAdapter.RecordBean bean;
final RealNameHistoryAdapter adapter;
    RealNameHistoryAdapter$3(RealNameHistoryAdapter adapter, RealNameHistoryAdapter.RecordBean bean) {
        this.adapter = adapter;
        this.bean = bean;

    }


    @Override
    public void onClick(View v) {
       x.v(83886249, this, v);

    }
}
