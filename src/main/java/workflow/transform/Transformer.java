/*
 * Single-method conversion of an input T into a result R; a workflow node's call runs it.
 */
package workflow.transform;

/**
 * 变换器
 */
public interface Transformer<T , R> {

    R call(T t);

}
