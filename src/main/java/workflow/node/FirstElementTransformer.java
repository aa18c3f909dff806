/*
 * Transformer for an ArrayWorkflow that returns the next element of that node's shared iterator,
 * or null once it is exhausted.
 */
package workflow.node;

import android.util.Log;

import workflow.WorkflowConfig;
import workflow.transform.Transformer;

/**
 * 实现 数组变换 部分方法
 *
 */
class FirstElementTransformer implements Transformer {

    final ArrayWorkflow source;

    FirstElementTransformer(ArrayWorkflow source) {
        this.source = source;
    }

    @Override
    public Object call(Object o) {
        // The input must be an Iterable, or this cast throws ClassCastException.
        return findFirst(((Iterable) o));
    }

    // 取数组节点迭代器的第一个元素, 无元素时返回 null
    public Object findFirst(Iterable iterable) {
        Object value = null;
        // Reads source.iterator rather than the argument, so each call advances that shared
        // iterator by one.
        if (source.iterator.hasNext()) {
            value = source.iterator.next();
            if (WorkflowConfig.debug) Log.d(ArrayWorkflow.TAG, "Workflow array start --------> first value: " + value);
        }
        return value;
    }

}
