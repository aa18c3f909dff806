package com.elvishew.xlog.b;

/**
 * Takes a log item and returns a log item.
 */
public interface Interceptor {

    /**
     * Input and output share one type, so implementations can be applied one after another.
     */
    com.elvishew.xlog.c_2 intercept(com.elvishew.xlog.c_2 log);
}
