/*
 * Renders stack frames as tab-indented lines with box-drawing markers: a single frame gets its own
 * marker, while longer traces use a branch marker per frame and a closing marker on the last.
 */
package com.elvishew.xlog.formatter.c;

import com.elvishew.xlog.c.c_2;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Formats a stack trace into a cleaner one, one element per line.
 */
public class DefaultStackTraceFormatter implements b_2 {

    public DefaultStackTraceFormatter() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String a(StackTraceElement[] stackTraceElements) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String result = null;
        StringBuilder sb = new StringBuilder(256);
        int l = 0;
        // Null or empty input returns null rather than an empty string.
        if (stackTraceElements == null || stackTraceElements.length == 0) {
            return result;
        } else if (stackTraceElements.length == 1) {
            result = "\t\u2500 " + stackTraceElements[0].toString();
            return result;
        }
        int len = stackTraceElements.length;
        while (l < len) {
            // Every frame but the last is followed by c_2.a; for three frames a, b, c the output
            // is ├ a, ├ b, then └ c with nothing after it.
            if (l != len - 1) {
                sb.append("\t\u251C ").append(stackTraceElements[l].toString())
                        .append(c_2.a);
            } else {// end
                sb.append("\t\u2514 ").append(stackTraceElements[l].toString());
            }
            l++;
        }
        result = sb.toString();
        return result;
    }
}
