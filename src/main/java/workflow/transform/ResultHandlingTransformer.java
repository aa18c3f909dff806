/*
 * Transformer with accept, which AbstractWorkflow calls on the main thread with each result of
 * call.
 */
package workflow.transform;

/**
 * 可处理结果的变换器
 */
public interface ResultHandlingTransformer<T , R> extends Transformer<T, R> {

    void accept(R r);

}
