/*
 * Click handler for the record-count header, set up in initSearch. A click runs refresh, which
 * clears the list and reloads page 1 with the current keyword.
 */
package com.brivitro.ztohand.realname.history;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class RealNameHistoryActivity$3 implements View.OnClickListener {
    final RealNameHistoryActivity activity;

    RealNameHistoryActivity$3(RealNameHistoryActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View view) {
         // The refresh call sits between the enter and exit tracing calls, so the timed span
         // covers it.
         NBSActionInstrumentation.onClickEventEnter(view, this);
         activity.refresh();
         NBSActionInstrumentation.onClickEventExit();
    }
}
