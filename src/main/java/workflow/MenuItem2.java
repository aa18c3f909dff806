package workflow;

/** Error handler of a flow. */
public interface MenuItem2 {
    void onError(Throwable error);
}
