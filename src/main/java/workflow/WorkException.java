package workflow;

/** The error that ended a workflow of nodes. */
public class WorkException extends RuntimeException {
    public WorkException(Throwable cause) {
        super(cause);
    }

    public WorkException(String message) {
        super(message);
    }
}
