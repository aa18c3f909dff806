package workflow;

import workflow.transform.FlowStep;

/**
 * Short-named builder of a flow (see {@link WorkflowConfig}): a() makes one, d/e/g add steps, a(ErrorListener)
 * adds the error listener, h() runs it.
 */
public class FlowBuilder extends WorkflowConfig<Object, Object> {

    public static FlowBuilder a() {
        return new FlowBuilder();
    }

    public FlowBuilder d(Object step) {
        add(step);
        return this;
    }

    public FlowBuilder e(FlowStep step) {
        add(step);
        return this;
    }

    public FlowBuilder g(FlowStep step) {
        add(step);
        return this;
    }

    public FlowBuilder a(ErrorListener listener) {
        onError(listener);
        return this;
    }

    public FlowBuilder a(FlowStep step) {
        return d(step);
    }

    public FlowBuilder a(Cancelable cancelable) {
        cancelable(cancelable);
        return this;
    }

    public void h() {
        run();
    }
}
