package workflow;

/** Error listener of a flow built with {@link k}. */
public interface ErrorListener {
    void onError(Throwable throwable);
}
