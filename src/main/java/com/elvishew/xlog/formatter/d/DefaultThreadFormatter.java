/*
 * Describes a thread by its name only, as "Thread: " followed by Thread.getName(), for example
 * "Thread: main".
 */
package com.elvishew.xlog.formatter.d;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Formats the given thread info into a string.
 */
public class DefaultThreadFormatter implements b_2 {

    public DefaultThreadFormatter() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String a(Thread data) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null thread throws NullPointerException here, since no null check precedes the call.
        return "Thread: " + data.getName();
    }
}
