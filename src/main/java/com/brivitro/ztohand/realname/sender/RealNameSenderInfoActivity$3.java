/*
 * Click listener that dismisses the one PopupWindow it was given at construction. The activity
 * reference is stored but not used in onClick.
 */
package com.brivitro.ztohand.realname.sender;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class RealNameSenderInfoActivity$3 implements View.OnClickListener {
    final RealNameSenderInfoActivity activity;
    final PopupWindow window;

    RealNameSenderInfoActivity$3(RealNameSenderInfoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Dismisses exactly the popup passed in at construction, not whichever popup happens to be
        // showing.
        window.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
