/*
 * Servant side of sendCmd: the reply goes through the callback, not a return value.
 */
package SendCmd;

import Ice.Current;

public interface CmdAsync
{
    void sendCmd_async(final CmdCallback callback, final String cmd, final Current current) throws CmdError;
}
