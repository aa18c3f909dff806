/*
 * Receives the outcome of a location report transfer and sends it to one of three per-type
 * handlers on LocationReportService. The handler is chosen by the type code that getReportType
 * derives from the data string. Success and failure use the same 1000/2000/3000 branching, and a
 * code outside these three gets no handler; only the log line runs. On failure, the global
 * intercept listener from Locus, if one is set, is also notified with data and ext.
 */
package com.milavan.wireless.locus.service;

import com.milavan.wireless.locus.Locus;
import com.milavan.wireless.locus.util.LogUtil;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 上报回调
 */
class ReportCallback extends LocationReportService.TransferCallbackImpl {

    /**
     * Owning report service; every static helper in this callback acts on it.
     */
    final LocationReportService service;

    @Override
    public void onSuccess(String type, String data, String extra) {
        if (this == null) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        LogUtil.d(LocationReportService.getTag(), "上报成功,删除本地记录");
        // The report type is read from data, which holds the request id, e.g. "1000_<time>".
        int reportType = LocationReportService.getReportType(service, data);

        // For example, a report type of 2000 reaches handleSuccessType2 only; any other code skips
        // all three handlers.
        if (1000 == reportType) {
            LocationReportService.handleSuccessType1(service, type, data, extra);
        } else if (2000 == reportType) {
            LocationReportService.handleSuccessType2(service, type, data, extra);
        } else if (3000 == reportType) {
            LocationReportService.handleSuccessType3(service, type, data, extra);
        }
    }

    @Override
    public void onFail(String trackId, String data, String extra, String ext) {
        if (this == null) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        LogUtil.d(LocationReportService.getTag(), "上报失败, " + trackId);
        // As in onSuccess, data holds the request id that the type is read from.
        int reportType = LocationReportService.getReportType(service, data);

        // The fail handlers get all four callback values, including trackId, which the success
        // path has no counterpart for.
        if (1000 == reportType) {
            LocationReportService.handleFailType1(service, trackId, data, extra, ext);
        } else if (2000 == reportType) {
            LocationReportService.handleFailType2(service, trackId, data, extra, ext);
        } else if (3000 == reportType) {
            LocationReportService.handleFailType3(service, trackId, data, extra, ext);
        }

        // Runs after the per-type handling, so the intercept listener is told about every failure,
        // including those of an unmatched type.
        if (Locus.getOnLocationInterceptListener() != null) {
            Locus.getOnLocationInterceptListener().onReportError(data, ext);
        }
    }



    /**
     * service.super() is needed because TransferCallbackImpl is an inner class of
     * LocationReportService; the callback is tied to that service instance.
     */
    ReportCallback(LocationReportService service) {
        service.super();
        if (this == null) {
            ExistGuard.guard();
        }
        Exist.started();

        this.service = service;
    }
}
