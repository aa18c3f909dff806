package workflow;

/** Success handler of a flow. */
public interface SuccessListener<T> {
    void onSuccess(T t);
}
