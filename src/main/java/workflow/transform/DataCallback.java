package workflow.transform;

/** A final step that takes the flow's value. */
public abstract class DataCallback<T> extends FlowStep<T, T> {
    public abstract void end(T data);
}
