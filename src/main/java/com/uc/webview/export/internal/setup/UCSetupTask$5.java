/*
 * Callback that takes a new update URL and stores it in the owner task's options under
 * "ucmUpdUrl". The value may be a String or a list whose first element is used. A null or empty
 * URL leaves the options unchanged.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.utility.Log;
import com.uc.webview.export.internal.utility.StringUtil2;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Probe;

final class UCSetupTask$5 implements ValueCallback<Object> {

    UCSetupTask$5(UCSetupTask task) {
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
        Log.d("UCSetupTask", "new_url onReceiveValue value: " + value);
        if (value != null) {
            String url;
            if (value instanceof String) {
                url = (String)value;
            } else {
                // Any other non-String type throws ClassCastException here; an empty list makes
                // get(0) throw IndexOutOfBoundsException.
                ArrayList list = (ArrayList)value;
                url = (String)list.get(0);
            }

            // Only a URL that StringUtil2.isEmpty rejects as empty is skipped, so an earlier
            // stored URL is kept in that case.
            if (!StringUtil2.isEmpty(url)) {
                Log.d("UCSetupTask", "new_url mOptions.put new url: " + url);
                this.owner.mOptions.put("ucmUpdUrl", url);
            }
        }

    }

    final UCSetupTask owner;
}
