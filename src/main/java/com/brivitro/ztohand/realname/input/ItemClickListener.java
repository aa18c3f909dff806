package com.brivitro.ztohand.realname.input;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

/**
 * position is fixed at construction, so a recycled row needs a new listener to point at its new
 * position.
 */
@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        x.v(83886174, this, view);
    }

    final ZheJiangItemAdapter adapter;
    final int position;

    ItemClickListener(ZheJiangItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
