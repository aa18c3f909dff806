package SendCmd;

/**
 * The servant's answer to one sendCmd request: the result string, or CmdError.
 */
final class _AMD_Cmd_sendCmd extends IceInternal.IncomingAsync implements CmdCallback
{
    public _AMD_Cmd_sendCmd(IceInternal.Incoming in)
    {
        super(in);
    }

    public void response(String __ret)
    {
        if(__validateResponse(true))
        {
            try
            {
                IceInternal.BasicStream __os = this.__startWriteParams(Ice.FormatType.DefaultFormat);
                __os.writeString(__ret);
                this.__endWriteParams(true);
            }
            catch(Ice.LocalException __ex)
            {
                __exception(__ex);
                return;
            }
            __response();
        }
    }

    public void ice_exception(java.lang.Exception ex)
    {
        if(ex instanceof CmdError)
        {
            if(__validateResponse(false))
            {
                __writeUserException((CmdError)ex, Ice.FormatType.DefaultFormat);
                __response();
            }
        }
        else
        {
            super.ice_exception(ex);
        }
    }
}
