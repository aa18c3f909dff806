package SendCmd;

/**
 * Servant base of SendCmd::Cmd: dispatches sendCmd (asynchronously) and the Ice::Object operations.
 */
public abstract class _CmdDisp extends Ice.ObjectImpl implements Cmd
{
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::SendCmd::Cmd"
    };

    public boolean ice_isA(String s)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public boolean ice_isA(String s, Ice.Current __current)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public String[] ice_ids()
    {
        return __ids;
    }

    public String[] ice_ids(Ice.Current __current)
    {
        return __ids;
    }

    public String ice_id()
    {
        return __ids[1];
    }

    public String ice_id(Ice.Current __current)
    {
        return __ids[1];
    }

    public static String ice_staticId()
    {
        return __ids[1];
    }

    public final void sendCmd_async(CmdCallback __cb, String cmd) throws CmdError
    {
        sendCmd_async(__cb, cmd, null);
    }

    public static Ice.DispatchStatus ___sendCmd(Cmd __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        String cmd = __is.readString();
        __inS.endReadParams();
        CmdCallback __cb = new _AMD_Cmd_sendCmd(__inS);
        try
        {
            __obj.sendCmd_async(__cb, cmd, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    private final static String[] __all =
    {
        "ice_id",
        "ice_ids",
        "ice_isA",
        "ice_ping",
        "sendCmd"
    };

    public Ice.DispatchStatus __dispatch(IceInternal.Incoming in, Ice.Current __current)
    {
        int pos = java.util.Arrays.binarySearch(__all, __current.operation);
        if(pos < 0)
        {
            throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
        }

        switch(pos)
        {
            case 0:
                return ___ice_id(this, in, __current);
            case 1:
                return ___ice_ids(this, in, __current);
            case 2:
                return ___ice_isA(this, in, __current);
            case 3:
                return ___ice_ping(this, in, __current);
            default:
                return ___sendCmd(this, in, __current);
        }
    }

    public static final long serialVersionUID = 1L;
}
