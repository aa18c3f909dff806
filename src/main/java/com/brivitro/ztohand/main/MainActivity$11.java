/*
 * Handles the confirm button of a test dialog shown by MainActivity. It calls the activity's
 * dismiss, logs a "click_test_dialog_confirm" event carrying the captured times count, and then
 * hands control back to the activity's onTestConfirmed.
 */
package com.brivitro.ztohand.main;

import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.UMLogEvent;

import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5da53720;

class MainActivity$11 implements ZTODialog.OnClickListener {
    final MainActivity this$0;
    final int val$times;

    MainActivity$11(MainActivity activity, int times) {
        super();
        if (this == null) {
            F5da53720.access$0();
        }

        Exist.started();
        this.this$0 = activity;
        this.val$times = times;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        if (this == null) {
            F5da53720.access$0();
        }

        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.this$0.dismiss();
        Map params = new HashMap();
        // The count is sent as text, so a times value of 3 is logged as "3".
        params.put("times", "" + this.val$times);
        UMLogEvent.onEvent("click_test_dialog_confirm", params);
        this.this$0.onTestConfirmed();
    }
}
