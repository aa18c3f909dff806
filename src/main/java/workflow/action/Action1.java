package workflow.action;

/** Side effect on a flow's value. */
public interface Action1<T> {
    void call(T t);
}
