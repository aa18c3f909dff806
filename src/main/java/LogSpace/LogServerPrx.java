/*
 * Client-side proxy contract for the four log operations usrReport, log, logDetail and logFatal.
 * Each operation comes in three shapes: a blocking call, a family of begin_ overloads that start
 * the call asynchronously, and an end_ method that takes the value a begin_ overload returns.
 * Every shape has a twin that also takes a Map of string context entries sent along with the
 * request. The begin_ overloads differ only in how completion is reported: no callback, a general
 * callback, separate response and exception handlers with an optional sent handler, or a callback
 * type specific to that operation.
 */
package LogSpace;

import Ice.ew;
import Ice.z;

import IceInternal.ak;
import IceInternal.ap;
import IceInternal.bn;

import java.util.Map;

public interface LogServerPrx extends ew
{
    /**
     * Blocking form: the caller waits until the invocation has finished, and any failure is thrown
     * from this call.
     */
    void usrReport(final UsrReportInfo info);
    
    void usrReport(final UsrReportInfo info, final Map<String, String> context);
    
    /**
     * Starts usrReport without waiting; hand the returned value to end_usrReport to wait for
     * completion and see any failure.
     */
    Ice.o begin_usrReport(final UsrReportInfo info);
    
    Ice.o begin_usrReport(final UsrReportInfo info, final Map<String, String> context);
    
    Ice.o begin_usrReport(final UsrReportInfo info, final z callback);
    
    Ice.o begin_usrReport(final UsrReportInfo info, final Map<String, String> context, final z callback);
    
    /**
     * The response handler runs on success and the exception handler on failure; in the overloads
     * that also take sent, that handler runs once the request has been sent.
     */
    Ice.o begin_usrReport(final UsrReportInfo info, final bn response, final ap<Ice.Exception> exception);
    
    Ice.o begin_usrReport(final UsrReportInfo info, final Map<String, String> context, final bn response, final ap<Ice.Exception> exception);
    
    Ice.o begin_usrReport(final UsrReportInfo info, final bn response, final ap<Ice.Exception> exception, final ak sent);
    
    Ice.o begin_usrReport(final UsrReportInfo info, final Map<String, String> context, final bn response, final ap<Ice.Exception> exception, final ak sent);
    
    /**
     * Callback typed for this operation only, an alternative to the general callback overloads
     * above.
     */
    Ice.o begin_usrReport(final UsrReportInfo info, final UsrReportAsyncCallback callback);
    
    Ice.o begin_usrReport(final UsrReportInfo info, final Map<String, String> context, final UsrReportAsyncCallback callback);
    
    /**
     * Blocks until the call started by begin_usrReport finishes; a failure surfaces here rather
     * than in the begin_ call.
     */
    void end_usrReport(final Ice.o result);
    
    /**
     * Sends an opaque byte array; this interface sets no limit on its length.
     */
    void log(final byte[] data);
    
    void log(final byte[] data, final Map<String, String> context);
    
    Ice.o begin_log(final byte[] data);
    
    Ice.o begin_log(final byte[] data, final Map<String, String> context);
    
    Ice.o begin_log(final byte[] data, final z callback);
    
    Ice.o begin_log(final byte[] data, final Map<String, String> context, final z callback);
    
    Ice.o begin_log(final byte[] data, final bn response, final ap<Ice.Exception> exception);
    
    Ice.o begin_log(final byte[] data, final Map<String, String> context, final bn response, final ap<Ice.Exception> exception);
    
    Ice.o begin_log(final byte[] data, final bn response, final ap<Ice.Exception> exception, final ak sent);
    
    Ice.o begin_log(final byte[] data, final Map<String, String> context, final bn response, final ap<Ice.Exception> exception, final ak sent);
    
    Ice.o begin_log(final byte[] data, final LogAsyncCallback callback);
    
    Ice.o begin_log(final byte[] data, final Map<String, String> context, final LogAsyncCallback callback);
    
    void end_log(final Ice.o result);
    
    /**
     * Same shapes as log, with an int code and a name passed ahead of the byte payload.
     */
    void logDetail(final int code, final String name, final byte[] data);
    
    void logDetail(final int code, final String name, final byte[] data, final Map<String, String> context);
    
    Ice.o begin_logDetail(final int code, final String name, final byte[] data);
    
    Ice.o begin_logDetail(final int code, final String name, final byte[] data, final Map<String, String> context);
    
    Ice.o begin_logDetail(final int code, final String name, final byte[] data, final z callback);
    
    Ice.o begin_logDetail(final int code, final String name, final byte[] data, final Map<String, String> context, final z callback);
    
    Ice.o begin_logDetail(final int code, final String name, final byte[] data, final bn response, final ap<Ice.Exception> exception);
    
    Ice.o begin_logDetail(final int code, final String name, final byte[] data, final Map<String, String> context, final bn response, final ap<Ice.Exception> exception);
    
    Ice.o begin_logDetail(final int code, final String name, final byte[] data, final bn response, final ap<Ice.Exception> exception, final ak sent);
    
    Ice.o begin_logDetail(final int code, final String name, final byte[] data, final Map<String, String> context, final bn response, final ap<Ice.Exception> exception, final ak sent);
    
    /**
     * The operation-specific callback for logDetail has the type MenuItem2, unlike the other
     * operations' callbacks.
     */
    Ice.o begin_logDetail(final int code, final String name, final byte[] data, final MenuItem2 callback);
    
    Ice.o begin_logDetail(final int code, final String name, final byte[] data, final Map<String, String> context, final MenuItem2 callback);
    
    void end_logDetail(final Ice.o result);
    
    /**
     * Sends a FatalLogInfo record, offering the same overloads as usrReport.
     */
    void logFatal(final FatalLogInfo info);
    
    void logFatal(final FatalLogInfo info, final Map<String, String> context);
    
    Ice.o begin_logFatal(final FatalLogInfo info);
    
    Ice.o begin_logFatal(final FatalLogInfo info, final Map<String, String> context);
    
    Ice.o begin_logFatal(final FatalLogInfo info, final z callback);
    
    Ice.o begin_logFatal(final FatalLogInfo info, final Map<String, String> context, final z callback);
    
    Ice.o begin_logFatal(final FatalLogInfo info, final bn response, final ap<Ice.Exception> exception);
    
    Ice.o begin_logFatal(final FatalLogInfo info, final Map<String, String> context, final bn response, final ap<Ice.Exception> exception);
    
    Ice.o begin_logFatal(final FatalLogInfo info, final bn response, final ap<Ice.Exception> exception, final ak sent);
    
    Ice.o begin_logFatal(final FatalLogInfo info, final Map<String, String> context, final bn response, final ap<Ice.Exception> exception, final ak sent);
    
    Ice.o begin_logFatal(final FatalLogInfo info, final LogFatalAsyncCallback callback);
    
    Ice.o begin_logFatal(final FatalLogInfo info, final Map<String, String> context, final LogFatalAsyncCallback callback);
    
    /**
     * Like every end_ method here it returns nothing, because none of these operations has a
     * result.
     */
    void end_logFatal(final Ice.o result);
}
