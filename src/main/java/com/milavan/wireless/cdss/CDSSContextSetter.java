package com.milavan.wireless.cdss;

/**
 * What the host app gives CDSS.init.
 */
public interface CDSSContextSetter {

    String getGroup();

    String getUtdid();

    boolean openDebugMode();

    String getTtid();
}
