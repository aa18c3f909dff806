package SendCmd;

/**
 * Asynchronous dispatch form without the request's Ice.Current.
 */
public interface CmdInvoker
{
    void sendCmd_async(final CmdCallback callback, final String cmd) throws CmdError;
}
