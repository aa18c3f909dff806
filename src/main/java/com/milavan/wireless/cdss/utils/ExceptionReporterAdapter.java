package com.milavan.wireless.cdss.utils;

public interface ExceptionReporterAdapter {
    void report(Throwable throwable);
}
