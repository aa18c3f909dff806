package workflow.transform;

/** One step of a flow that produces a value (a request, typically) from the previous value. */
public interface Action<T> {
    T onAction(Object input);
}
