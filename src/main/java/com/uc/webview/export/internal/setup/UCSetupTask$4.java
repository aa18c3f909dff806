/*
 * Callback that reports a received value back to its owning setup task. A non-null value is passed
 * on as a Boolean together with true, while null passes false and true. In either case, the
 * owner's follow-up step runs afterwards.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.utility.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Probe;

final class UCSetupTask$4 implements ValueCallback<Object> {

    UCSetupTask$4(UCSetupTask task) {
        if (this == null) {
            Probe.access$0();
        }
        Exist.started();
        this.owner = task;
    }

    @Override
    public final void onReceiveValue(Object value) {
        if (this == null) {
            Probe.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d("UCSetupTask", "print_log onReceiveValue value: " + value);
        if (value != null) {
            // A value that is not a Boolean throws ClassCastException here, so the follow-up call
            // below is skipped.
            UCSetupTask.access$3500(this.owner, true, (Boolean)value);
        } else {
            UCSetupTask.access$3500(this.owner, false, true);
        }

        UCSetupTask.access$3600(this.owner);
    }

    final UCSetupTask owner;
}
