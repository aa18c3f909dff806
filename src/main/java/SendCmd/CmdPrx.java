/*
 * Client proxy contract for the single sendCmd operation, which sends a command string and gets a
 * string back. The blocking forms and end_sendCmd may throw CmdError. The begin_ forms do not
 * declare it and instead hand results and errors to whichever callbacks the chosen overload takes.
 * Each form has a twin that adds a Map of context entries.
 */
package SendCmd;

import Ice.UserException;
import Ice.ObjectPrx;
import Ice.AsyncResult;
import Ice.Callback;

import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;

import java.util.Map;

public interface CmdPrx extends ObjectPrx
{
    String sendCmd(final String cmd) throws CmdError;
    
    String sendCmd(final String cmd, final Map<String, String> context) throws CmdError;
    
    AsyncResult begin_sendCmd(final String cmd);
    
    AsyncResult begin_sendCmd(final String cmd, final Map<String, String> context);
    
    AsyncResult begin_sendCmd(final String cmd, final Callback callback);
    
    AsyncResult begin_sendCmd(final String cmd, final Map<String, String> context, final Callback callback);
    
    /**
     * userException receives declared errors such as CmdError, exception receives runtime
     * failures, and response receives the returned string.
     */
    AsyncResult begin_sendCmd(final String cmd, final Functional_GenericCallback1<String> response, final Functional_GenericCallback1<UserException> userException, final Functional_GenericCallback1<Ice.Exception> exception);
    
    AsyncResult begin_sendCmd(final String cmd, final Map<String, String> context, final Functional_GenericCallback1<String> response, final Functional_GenericCallback1<UserException> userException, final Functional_GenericCallback1<Ice.Exception> exception);
    
    AsyncResult begin_sendCmd(final String cmd, final Functional_GenericCallback1<String> response, final Functional_GenericCallback1<UserException> userException, final Functional_GenericCallback1<Ice.Exception> exception, final Functional_BoolCallback sent);
    
    AsyncResult begin_sendCmd(final String cmd, final Map<String, String> context, final Functional_GenericCallback1<String> response, final Functional_GenericCallback1<UserException> userException, final Functional_GenericCallback1<Ice.Exception> exception, final Functional_BoolCallback sent);
    
    /**
     * The typed callback for this operation is Callback_Cmd_sendCmd.
     */
    AsyncResult begin_sendCmd(final String cmd, final Callback_Cmd_sendCmd callback);
    
    AsyncResult begin_sendCmd(final String cmd, final Map<String, String> context, final Callback_Cmd_sendCmd callback);
    
    /**
     * Waits for a call started by a begin_sendCmd overload and returns its string, or throws
     * CmdError if the operation raised it.
     */
    String end_sendCmd(final AsyncResult result) throws CmdError;
}
