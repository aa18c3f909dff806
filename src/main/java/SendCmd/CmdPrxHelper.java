package SendCmd;

import java.util.Map;

/**
 * Client proxy of SendCmd::Cmd: sendCmd(string) -> string, throws CmdError.
 */
public final class CmdPrxHelper extends Ice.ObjectPrxHelperBase implements CmdPrx
{
    private static final String __sendCmd_name = "sendCmd";

    public String sendCmd(String cmd) throws CmdError
    {
        return sendCmd(cmd, null, false);
    }

    public String sendCmd(String cmd, Map<String, String> __ctx) throws CmdError
    {
        return sendCmd(cmd, __ctx, true);
    }

    private String sendCmd(String cmd, Map<String, String> __ctx, boolean __explicitCtx) throws CmdError
    {
        __checkTwowayOnly(__sendCmd_name);
        return end_sendCmd(begin_sendCmd(cmd, __ctx, __explicitCtx, true, null));
    }

    public Ice.AsyncResult begin_sendCmd(String cmd)
    {
        return begin_sendCmd(cmd, null, false, false, null);
    }

    public Ice.AsyncResult begin_sendCmd(String cmd, Map<String, String> __ctx)
    {
        return begin_sendCmd(cmd, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_sendCmd(String cmd, Ice.Callback __cb)
    {
        return begin_sendCmd(cmd, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_sendCmd(String cmd, Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_sendCmd(cmd, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_sendCmd(String cmd, Callback_Cmd_sendCmd __cb)
    {
        return begin_sendCmd(cmd, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_sendCmd(String cmd, Map<String, String> __ctx, Callback_Cmd_sendCmd __cb)
    {
        return begin_sendCmd(cmd, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_sendCmd(String cmd,
                                         IceInternal.Functional_GenericCallback1<String> __responseCb,
                                         IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb,
                                         IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_sendCmd(cmd, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_sendCmd(String cmd,
                                         IceInternal.Functional_GenericCallback1<String> __responseCb,
                                         IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb,
                                         IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb,
                                         IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_sendCmd(cmd, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_sendCmd(String cmd, Map<String, String> __ctx,
                                         IceInternal.Functional_GenericCallback1<String> __responseCb,
                                         IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb,
                                         IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_sendCmd(cmd, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_sendCmd(String cmd, Map<String, String> __ctx,
                                         IceInternal.Functional_GenericCallback1<String> __responseCb,
                                         IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb,
                                         IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb,
                                         IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_sendCmd(cmd, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    private Ice.AsyncResult begin_sendCmd(String cmd, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                          IceInternal.Functional_GenericCallback1<String> __responseCb,
                                          IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb,
                                          IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb,
                                          IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_sendCmd(cmd, __ctx, __explicitCtx, __synchronous,
                new IceInternal.Functional_TwowayCallbackArg1UE<String>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
                {
                    public final void __completed(Ice.AsyncResult __result)
                    {
                        CmdPrxHelper.__sendCmd_completed(this, __result);
                    }
                });
    }

    private Ice.AsyncResult begin_sendCmd(String cmd, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                          IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__sendCmd_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__sendCmd_name, __cb);
        try
        {
            __result.prepare(__sendCmd_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(cmd);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    public String end_sendCmd(Ice.AsyncResult __iresult) throws CmdError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __sendCmd_name);
        try
        {
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(CmdError __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            String __ret = __is.readString();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    static public void __sendCmd_completed(Ice.TwowayCallbackArg1UE<String> __cb, Ice.AsyncResult __result)
    {
        CmdPrx __proxy = (CmdPrx)__result.getProxy();
        String __ret = null;
        try
        {
            __ret = __proxy.end_sendCmd(__result);
        }
        catch(Ice.UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        __cb.response(__ret);
    }

    public static CmdPrx checkedCast(Ice.ObjectPrx __obj)
    {
        return checkedCastImpl(__obj, ice_staticId(), CmdPrx.class, CmdPrxHelper.class);
    }

    public static CmdPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return uncheckedCastImpl(__obj, CmdPrx.class, CmdPrxHelper.class);
    }

    public static String ice_staticId()
    {
        return Cmd.typeId;
    }

    public static final long serialVersionUID = 0L;
}
