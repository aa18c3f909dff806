package workflow;

/** Success handler of a flow. */
public interface MenuItem1<T> {
    void onSuccess(T t);
}
