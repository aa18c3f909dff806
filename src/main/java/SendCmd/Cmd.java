/*
 * Combines the asynchronous and invoker command interfaces under one Ice type id.
 */
package SendCmd;


public interface Cmd extends Ice.Object, CmdAsync, CmdInvoker
{
    public static final String typeId = "::SendCmd::Cmd";
    public static final long typeIdHash = 778616353L;
}
