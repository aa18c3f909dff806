/*
 * The four log operations in plain synchronous form, without any context argument.
 */
package LogSpace;

public interface LogService
{
    void usrReport(final UsrReportInfo info);
    
    void log(final byte[] data);
    
    void logDetail(final int code, final String name, final byte[] data);
    
    void logFatal(final FatalLogInfo info);
}
