package workflow.node;

import java.util.Iterator;

/**
 * A node that takes an Iterable and hands its elements one at a time to the nodes below it: after
 * the chain below has run for one element, the node runs again for the next, until none is left.
 */
public class ArrayWorkflow extends AbstractWorkflow<Object, Object> {
    static final String TAG = ArrayWorkflow.class.getSimpleName();

    Iterator iterator;

    @SuppressWarnings("unchecked")
    public ArrayWorkflow() {
        setFunction(new FirstElementTransformer(this));
    }

    @Override
    public void runNode(Object params) {
        if (iterator == null && params instanceof Iterable) {
            iterator = ((Iterable) params).iterator();
        }
        super.runNode(params);
    }

    @Override
    public boolean isLooping() {
        return iterator != null && iterator.hasNext();
    }
}
