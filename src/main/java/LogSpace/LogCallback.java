/*
 * Declares the four log operations in asynchronous form, each with the same arguments as in
 * LogService plus a trailing current parameter.
 */
package LogSpace;

import Ice.br;

public interface LogCallback
{
    void usrReportAsync(final UsrReportInfo info, final br current);
    
    void logAsync(final byte[] data, final br current);
    
    void logDetailAsync(final int code, final String name, final byte[] data, final br current);
    
    void logFatalAsync(final FatalLogInfo info, final br current);
}
