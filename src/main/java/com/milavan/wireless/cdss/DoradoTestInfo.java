package com.milavan.wireless.cdss;

/**
 * Switches for testing the sync: while ignoreAccsOnData is set, frames from the keep-alive
 * channel are dropped.
 */
public class DoradoTestInfo {
    public static boolean ignoreAccsOnData;
}
