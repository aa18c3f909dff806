package workflow;

/** Error handler of a flow. */
public interface ErrorHandler {
    void onError(Throwable error);
}
