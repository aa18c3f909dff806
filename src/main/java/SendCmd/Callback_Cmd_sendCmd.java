package SendCmd;

/**
 * Typed callback of begin_sendCmd: response(String) or exception(UserException | LocalException |
 * SystemException).
 */
public abstract class Callback_Cmd_sendCmd extends IceInternal.TwowayCallback implements Ice.TwowayCallbackArg1UE<String>
{
    public final void __completed(Ice.AsyncResult __result)
    {
        CmdPrxHelper.__sendCmd_completed(this, __result);
    }
}
