/*
 * Combines the asynchronous and plain log operation sets under one Ice type id.
 */
package LogSpace;

import Ice.ek;

public interface ClientLogServer extends ek, LogCallback, LogService
{
    public static final String typeId = "::LogSpace::ClientLogServer";
    public static final long typeIdHash = -1050674011L;
}
