package workflow;

/** The error that ended a flow. */
public class WorkflowException extends RuntimeException {
    public WorkflowException(Throwable cause) {
        super(cause);
    }

    public WorkflowException(String message) {
        super(message);
    }
}
