package com.milavan.wireless.locus;

/**
 * Told when reporting cannot go on: no user is bound, or a report failed.
 */
public interface LocationInterceptListener {

    void onBindUserError();

    void onReportError(String requestId, String errorCode);
}
