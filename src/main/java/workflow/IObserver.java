package workflow;

/** Observer of a flow: its result, or the error that ended it. */
public interface IObserver<T> {
    void onError(WorkflowException e);

    void onCompleted(T t);
}
