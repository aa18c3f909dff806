package workflow.transform;

/**
 * A step of a flow built with {@link workflow.FlowBuilder}: a subclass has one public method end(I) that either
 * returns the next value or returns nothing (then the value passes on unchanged).
 */
public abstract class FlowStep<I, O> {
}
