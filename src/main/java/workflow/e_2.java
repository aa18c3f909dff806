package workflow;

/** Error listener of a flow built with {@link k}. */
public interface e_2 {
    void onError(Throwable throwable);
}
