package workflow;

import workflow.transform.g_2;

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

    public k e(g_2 step) {
        add(step);
        return this;
    }

    public k g(g_2 step) {
        add(step);
        return this;
    }

    public k a(ErrorListener listener) {
        onError(listener);
        return this;
    }

    public k a(g_2 step) {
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
