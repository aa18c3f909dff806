/*
 * Unchecked counterpart of CodeException: a RuntimeException with a required non-null string code,
 * which getCodeAndMessage and toString report in brackets after the message, so callers need not
 * declare it.
 */
package evvirel.commons.util;

public class CodeRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1;
    private String code;

    public CodeRuntimeException(String code) {
        this.code = null;
        // A null code fails fast with NullPointerException. The field is set only after this
        // check.
        if (code == null) {
            throw new NullPointerException();
        }
        this.code = code;
    }

    public CodeRuntimeException(String code, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.code = null;
        if (code == null) {
            throw new NullPointerException();
        }
        this.code = code;
    }

    public CodeRuntimeException(String code, String detailMessage) {
        super(detailMessage);
        this.code = null;
        if (code == null) {
            throw new NullPointerException();
        }
        this.code = code;
    }

    public CodeRuntimeException(String code, Throwable throwable) {
        // With a non-null cause, the inherited message is the cause's toString, so it precedes the
        // code in getCodeAndMessage.
        super(throwable);
        this.code = null;
        if (code == null) {
            throw new NullPointerException();
        }
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getCodeAndMessage() {
        // For code "E42" the result ends in "[E42]", whatever the localized message is.
        return StringUtilities.toStringWhenNull(getLocalizedMessage(), "") + "[" + this.code + "]";
    }

    public String toString() {
        return getClass().getName() + ": " + getCodeAndMessage();
    }
}
