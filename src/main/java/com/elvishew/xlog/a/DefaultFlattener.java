/*
 * Produces the text form of one log entry for the Flattener interface, building a fresh string on
 * every call and keeping no state between calls.
 */
package com.elvishew.xlog.a;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Flattens a log entry as timestamp|level|tag|message.
 */
public class DefaultFlattener implements Flattener {

    public DefaultFlattener() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public CharSequence flatten(int logLevel, String tag, String message) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The time is System.currentTimeMillis() in decimal epoch milliseconds, taken when flatten
        // runs. logLevel goes through d_2.b, and a null tag or message is written as the text null
        // by string concatenation.
        return Long.toString(System.currentTimeMillis()) + '|'
                + com.elvishew.xlog.d_2.b(logLevel) + '|' + tag + '|' + message;
    }
}
