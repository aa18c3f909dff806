package workflow;

/** Error handler that gets the context the flow was bound to (see {@link Cancelable}). */
public interface OnErrorListener<C> {
    void onError(C context);
}
