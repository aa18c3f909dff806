package workflow.transform;

/** A step or handler that maps its input to an output. */
public interface ActionListener<I, O> {
    O onAction(I input);
}
