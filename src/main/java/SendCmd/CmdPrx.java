package SendCmd;

import Ice.UserException;
import Ice.ew;
import Ice.o;
import Ice.z;

import IceInternal.ak;
import IceInternal.ap;

import java.util.Map;

/**
 * Client proxy for sending command strings. Both the blocking call and end_sendCmd return the
 * result string or throw CmdError.
 */
public interface CmdPrx extends ew
{
    String sendCmd(final String cmd) throws CmdError;
    
    String sendCmd(final String cmd, final Map<String, String> context) throws CmdError;
    
    o begin_sendCmd(final String cmd);
    
    o begin_sendCmd(final String cmd, final Map<String, String> context);
    
    o begin_sendCmd(final String cmd, final z callback);
    
    o begin_sendCmd(final String cmd, final Map<String, String> context, final z callback);
    
    /**
     * The userException handler receives the CmdError case. The exception handler receives other
     * Ice.Exception failures.
     */
    o begin_sendCmd(final String cmd, final ap<String> response, final ap<UserException> userException, final ap<Ice.Exception> exception);
    
    o begin_sendCmd(final String cmd, final Map<String, String> context, final ap<String> response, final ap<UserException> userException, final ap<Ice.Exception> exception);
    
    o begin_sendCmd(final String cmd, final ap<String> response, final ap<UserException> userException, final ap<Ice.Exception> exception, final ak sent);
    
    o begin_sendCmd(final String cmd, final Map<String, String> context, final ap<String> response, final ap<UserException> userException, final ap<Ice.Exception> exception, final ak sent);
    
    /**
     * The typed callback for this operation is VasChoosePresenter.
     */
    o begin_sendCmd(final String cmd, final VasChoosePresenter callback);
    
    o begin_sendCmd(final String cmd, final Map<String, String> context, final VasChoosePresenter callback);
    
    /**
     * Finishes a begin_sendCmd call. It rethrows CmdError if the server raised it.
     */
    String end_sendCmd(final o result) throws CmdError;
}
