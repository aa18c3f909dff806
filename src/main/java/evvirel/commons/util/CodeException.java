/*
 * Checked exception that carries a required string code alongside the usual message and cause.
 * Each constructor rejects a null code. getCodeAndMessage and toString append the code in brackets
 * after the message.
 */
package evvirel.commons.util;

public class CodeException extends Exception {
    private static final long serialVersionUID = 1;
    private String code;

    public CodeException(String code) {
        this.code = null;
        // The NullPointerException comes only after the superclass constructor has run, and the
        // field is assigned only once the check passes, so no constructed instance holds a null
        // code.
        if (code == null) {
            throw new NullPointerException();
        }
        this.code = code;
    }

    public CodeException(String code, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.code = null;
        if (code == null) {
            throw new NullPointerException();
        }
        this.code = code;
    }

    public CodeException(String code, String detailMessage) {
        super(detailMessage);
        this.code = null;
        if (code == null) {
            throw new NullPointerException();
        }
        this.code = code;
    }

    public CodeException(String code, Throwable throwable) {
        // Throwable(Throwable) makes the detail message the cause's toString when the cause is
        // non-null, so the cause text appears before the code.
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
        // The code always comes last, e.g. code "E42" adds the suffix "[E42]". The message part
        // comes from getLocalizedMessage, so a subclass overriding that method changes this text.
        return StringUtilities.toStringWhenNull(getLocalizedMessage(), "") + "[" + this.code + "]";
    }

    /**
     * Replaces Throwable's format so printed stack traces and log output show the code too, as
     * ClassName: message[code].
     */
    public String toString() {
        return getClass().getName() + ": " + getCodeAndMessage();
    }
}
