package workflow.node;

/** Gets each result a node produces. */
public interface ResultCallback<R> {
    void accept(R result);
}
