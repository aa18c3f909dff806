package SendCmd;

/**
 * Slice exception SendCmd::CmdError: the command was refused (code and reason).
 */
public class CmdError extends Ice.UserException
{
    public int code;
    public String reason;

    public CmdError()
    {
        reason = "";
    }

    public CmdError(int code, String reason)
    {
        this.code = code;
        this.reason = reason;
    }

    public String ice_name()
    {
        return "SendCmd::CmdError";
    }

    protected void __writeImpl(IceInternal.BasicStream __os)
    {
        __os.startWriteSlice("::SendCmd::CmdError", -1, true);
        __os.writeInt(code);
        __os.writeString(reason);
        __os.endWriteSlice();
    }

    protected void __readImpl(IceInternal.BasicStream __is)
    {
        __is.startReadSlice();
        code = __is.readInt();
        reason = __is.readString();
        __is.endReadSlice();
    }

    public static final long serialVersionUID = 1L;
}
