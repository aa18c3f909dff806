package workflow;

/** Result handler that also gets the context the flow was bound to (see {@link Cancelable}). */
public interface OnModelListener<C, T> {
    void onModel(C context, T model);
}
