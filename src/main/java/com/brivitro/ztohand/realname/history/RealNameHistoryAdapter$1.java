package com.brivitro.ztohand.realname.history;

import android.view.View;

import com.security.inner.enhance.x;

/**
 * Returning true consumes the long press, so no normal click follows it.
 */
class RealNameHistoryAdapter$1 implements View.OnLongClickListener {
    private static final String STRING_POOL = "5bey5aSN5Yi26L+Q5Y2V5Y+3~";
   final RealNameHistoryAdapter adapter;
    /**
     * The holder is captured at bind time. A recycled holder keeps this listener until it is
     * rebound.
     */
    final RealNameHistoryAdapter.RecordHolder recordHolder;

    RealNameHistoryAdapter$1(RealNameHistoryAdapter adapter, RealNameHistoryAdapter.RecordHolder recordHolder) {
        this.adapter=adapter;
        this.recordHolder=recordHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        return x.z(83886247, this, view);
    }
}
