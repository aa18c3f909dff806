/*
 * Completion callback for sendCmd; response delivers the command's string result.
 */
package SendCmd;

public interface CmdCallback extends Ice.AMDCallback
{
    void response(final String result);
}
