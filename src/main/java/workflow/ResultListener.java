package workflow;

/** Handler of a flow's outcome, success or error. */
public interface ResultListener<T> {
    void success(T t);

    void error(Throwable throwable);
}
