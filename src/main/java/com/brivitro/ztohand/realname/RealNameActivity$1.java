/*
 * Click listener shared by the toolbar's right view and the buttons wired in initListeners. The
 * toolbar view opens RealNameHistoryActivity, and any other view is handed to
 * RealNameActivity.onViewClicked. Each click is bracketed by NBSActionInstrumentation enter and
 * exit calls.
 */
package com.brivitro.ztohand.realname;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import android.content.Intent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.brivitro.ztohand.realname.history.RealNameHistoryActivity;

@NBSInstrumented
class RealNameActivity$1 implements View.OnClickListener {
    final RealNameActivity activity;

    RealNameActivity$1(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // toolbar_right comes from the shared UI module's R class, not the app's, so it is
        // compared by that id.
        if (v.getId() == com.brivitro.ui.R.id.toolbar_right) {
            activity.startActivity(new Intent(activity, RealNameHistoryActivity.class));
        } else {
            activity.onViewClicked(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
