package workflow;

import workflow.transform.FlowStep;

/**
 * Short-named builder of a flow (see {@link WorkflowConfig}): a() makes one, d/e/g add steps, a(ErrorListener)
 * adds the error listener, h() runs it.
 */
public class k extends WorkflowConfig<Object, Object> {

    public static k a() {
        return new k();
    }

    public k d(Object step) {
        add(step);
        return this;
    }

    public k e(FlowStep step) {
        add(step);
        return this;
    }

    public k g(FlowStep step) {
        add(step);
        return this;
    }

    public k a(ErrorListener listener) {
        onError(listener);
        return this;
    }

    public k a(FlowStep step) {
        return d(step);
    }

    public k a(Cancelable cancelable) {
        cancelable(cancelable);
        return this;
    }

    public void h() {
        run();
    }
}
