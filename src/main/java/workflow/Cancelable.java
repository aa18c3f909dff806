package workflow;

/** Binds a flow to a context (a screen): once canceled, the flow's handlers are not called. */
public interface Cancelable<C> {
    C getContext();

    boolean isCanceled();
}
