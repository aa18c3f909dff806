package workflow;

import java.util.concurrent.CountDownLatch;

import workflow.node.ResultCallback;
import workflow.scheduler.Scheduler;
import workflow.transform.Transformer;

/**
 * One node of a workflow: it maps its input with its function on the thread it is set to, and
 * hands the result to the next node; the scheduler shared by the chain runs and ends it.
 */
public interface Workflow<T, R> {

    Scheduler getScheduler();

    Workflow<T, R> setScheduler(Scheduler scheduler);

    <A extends Transformer<T, R>> Workflow<T, R> setFunction(A function);

    <S extends Transformer<T, R>> S getFunction();

    Workflow<T, R> runOnMain();

    Workflow<T, R> runOnBackground();

    Workflow<T, R> runOnNewThread();

    Workflow<T, R> runSync();

    boolean hasPrevNode();

    boolean hasNextNode();

    /** A looping node runs again with its upstream node's result when the chain below it ends. */
    boolean isLooping();

    Workflow<?, T> getPrevNode();

    Workflow<R, ?> getNextNode();

    Workflow<T, R> linkPrevious(Workflow<?, T> prev);

    Workflow<T, R> linkNext(Workflow<R, ?> next);

    Workflow<?, ?> getSchedulerNode();

    Workflow<?, ?> findLoopNode();

    void execute(T input);

    void runNode(T params);

    R getResult();

    void setResultCallback(ResultCallback<R> resultCallback);

    Scheduler runAsync();

    Scheduler runWithLatch(CountDownLatch countDownLatch);

    Scheduler runBlocking();
}
