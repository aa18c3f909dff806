/*
 * Delete-button handler for one row of ZheJiangItemAdapter. It removes the item at the position it
 * was created with and refreshes the list.
 */
package com.brivitro.ztohand.realname.input;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The bounds check covers a position that has become stale. Example: two quick taps on the
        // last of 3 rows — the first removes index 2, and the second sees 2 < 2 is false and does
        // nothing.
        if (position < adapter.mDatas.size()) {
            adapter.mDatas.remove(position);
            adapter.notifyDataSetChanged();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    final ZheJiangItemAdapter adapter;
    final int position;

    ItemClickListener(ZheJiangItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
