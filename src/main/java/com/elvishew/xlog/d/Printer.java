package com.elvishew.xlog.d;

/**
 * A printer works like a {@link android.util.Log}.
 */
public interface Printer {

    /**
     * println
     *
     * @param logLevel log level
     * @param tag      tag of the log
     * @param text     text of the log
     */
    void println(int logLevel, String tag, String text);
}
