/*
 * Groups string constants naming log categories such as network, crash, launch and JS errors; the
 * annotation itself is kept at runtime, and its constants are implicitly public static final.
 */
package com.brivitro.framework.zmas.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LogType {

    String NETWORK = "Network";
    String BEHAVIOR = "Behavior";
    String CRASH = "Crash";
    String ZRNEXCEPTION = "ZRNException";
    String PERFORMANCE = "Performance";
    String PUSH = "Push";
    String LAUNCH = "Launch";
    String PRINT = "Print";
    String DEFAULT = "Default";
    String ZRN = "ZRN";
    String WEBSOCKET = "WebSocket";
    String JSERROR = "JSError";
    String H5_ERROR = "h5error";
    String RN_ERROR = "rnerror";
}
