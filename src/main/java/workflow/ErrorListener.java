package workflow;

/** Error listener of a flow built with {@link FlowBuilder}. */
public interface ErrorListener {
    void onError(Throwable throwable);
}
