package com.elvishew.xlog.a;

/**
 * Flattens a log entry into a single piece of text.
 */
public interface Flattener {

    /**
     * Flatten log with given log level, tag and message.
     *
     * @param logLevel the log level
     * @param tag the tag
     * @param msg the message
     * @return the flattened log
     */
    CharSequence flatten(int logLevel, String tag, String msg);
}
