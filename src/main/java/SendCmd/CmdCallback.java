package SendCmd;

/**
 * Delivers the result string of an asynchronous sendCmd to its caller.
 */
public interface CmdCallback extends Ice.e_2
{
    void response(final String result);
}
