/*
 * Base for a workflow node that turns an input T into a result R through its Transformer. The node
 * passes that result down a chain linked through prevNode and nextNode, and every node shares one
 * Scheduler. runAsync, runWithLatch and runBlocking make this node the scheduler's head and start
 * it. execute checks cancellation, picks a thread by threadType and calls runNode. runNode stores
 * the result and reports it. It then executes the next node, restarts the nearest looping node, or
 * finishes the scheduler; any throwable finishes it with a WorkException.
 */
package workflow.node;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

import workflow.scheduler.Scheduler;
import workflow.ThreadChecker;
import workflow.Workflow;
import workflow.WorkException;
import workflow.WorkflowConfig;
import workflow.transform.ResultHandlingTransformer;
import workflow.transform.Transformer;

/**
 * 抽象实现 一个工作流节点
 */
public abstract class AbstractWorkflow<T, R> implements Workflow<T, R> {
    private static final String TAG = AbstractWorkflow.class.getSimpleName();

    // 线程类型: 0 当前线程, 1 主线程, 2 后台线程, 3 新开线程
    protected int threadType = 0;

    /**
     * Every node in a chain shares this instance, and execute and runNode dereference it, so a
     * node needs one before it runs.
     */
    protected Scheduler scheduler;

    protected Transformer<T, R> function; // 任务方法
    protected R result; // invoke方法执行后的结果

    protected ResultCallback<R> resultCallback; // 任务方法执行后的回调

    protected Workflow<R, ?> nextNode;

    protected Workflow<?, T> prevNode;

    protected AbstractWorkflow() {
    }

    protected AbstractWorkflow(Transformer<T, R> function) {
        setFunction(function);
    }

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    public AbstractWorkflow<T, R> setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    @Override
    public final <A extends Transformer<T, R>> AbstractWorkflow<T, R> setFunction(A function) {
        this.function = function;
        return this;
    }

    @Override
    public final <S extends Transformer<T, R>> S getFunction() {
        // The cast is unchecked, so a wrong S fails with ClassCastException only where the caller
        // uses the returned value.
        return (S) function;
    }

    @Override
    public final AbstractWorkflow<T, R> runOnMain() { // 在主线程运行
        this.threadType = 1;
        return this;
    }

    @Override
    public final AbstractWorkflow<T, R> runOnBackground() { // 在后台线程运行
        this.threadType = 2;
        return this;
    }

    @Override
    public final AbstractWorkflow<T, R> runOnNewThread() { // 新开线程运行
        this.threadType = 3;
        return this;
    }

    @Override
    public final AbstractWorkflow<T, R> runSync() { // 在调用线程执行对应任务
        this.threadType = 0;
        return this;
    }

    @Override
    public boolean hasPrevNode() {
        return prevNode != null;
    }

    @Override
    public boolean hasNextNode() {
        return nextNode != null;
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public Workflow<?,T> getPrevNode() {
        return prevNode;
    }

    @Override
    public Workflow<R,?> getNextNode() {
        return nextNode;
    }

    @Override
    public Workflow<T, R> linkPrevious(Workflow<?,T> prev) {
        prevNode = prev;
        // prev.linkNext sets prev's nextNode and copies prev's scheduler onto this node, so one
        // call links both directions.
        prevNode.linkNext(this);
        setScheduler(prev.getScheduler());
        return this;
    }

    @Override
    public Workflow<T, R> linkNext(Workflow<R,?> next) {
        nextNode = next;
        // The downstream node takes this node's scheduler, so a chain built forward with linkNext
        // spreads one scheduler to each node it adds.
        nextNode.setScheduler(getScheduler());
        return this;
    }

    @Override
    public final Workflow<?,?> getSchedulerNode() {
        return scheduler.getHeadNode();
    }

    @Override
    public final Workflow<?, ?> findLoopNode() {
        Workflow<?, ?> workflow = this;
        while (workflow != null) {
            if (!workflow.isLooping()) {
                workflow = workflow.getPrevNode();
            } else {
                if (WorkflowConfig.debug) Log.d(TAG, "Workflow find make node ----> true");
                return workflow;
            }
        }
        return null;
    }

    @Override
    public final void execute(final T input) {
        // Cancellation is checked as each node is executed, so a cancel takes effect at the next
        // node boundary, not inside a running transformer.
        if (scheduler.isCanceledByHand()) { // 该工作流在之前任务中已被手动取消 执行结束 释放资源
            if (WorkflowConfig.debug) Log.d(TAG, "Workflow end ----> has been canceled by hand");
            scheduler.finish();
        } else if (scheduler.isCanceledPassively()) { // 被动取消
            if (WorkflowConfig.debug) Log.d(TAG, "Workflow end ----> cancelable trigger passively");
            scheduler.finish();
        } else { // 正常调用
            if (threadType == 0) { // 当前线程执行
                runNode(input);
            } else if (threadType == 1) { // 主线程运行
                if (ThreadChecker.isMainThread()) { // 当前线程为主线程--直接执行
                    runNode(input);
                } else { // 当前非主线程--转到主线程执行
                    scheduler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            runNode(input);
                        }
                    });
                }
            } else if (threadType == 2) { // 后台线程运行
                if (ThreadChecker.isMainThread()) { // 当前线程为主线程--转到后台线程执行
                    scheduler.runOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            runNode(input);
                        }
                    });
                } else { // 当前线程为后台线程--直接执行
                    runNode(input);
                }
            } else if (threadType == 3) { // 新开线程运行
                // Unlike threadType 2, this hands off to the scheduler's background runner even
                // when the caller is already off the main thread.
                scheduler.runOnBackgroundThread( new Runnable() {
                    @Override
                    public void run() {
                        runNode(input);
                    }
                });
            } else {
                // Unknown values log an error in debug mode and then run on the current thread,
                // like threadType 0.
                if (WorkflowConfig.debug) Log.e(TAG, "Workflow error thread type ----> " + threadType);
                runNode(input);
            }
        }
    }

    @Override
    public void runNode(T params) {
        try {
            // invoke also stores the value in the result field, which getResult exposes and a loop
            // restart reads.
            R result = invoke(params);
            if (resultCallback != null) resultCallback.accept(result);
            if (WorkflowConfig.debug) Log.d(TAG, "Workflow schedule next ----> hasNext: "+hasNextNode()+" ,cancel: "+scheduler.isCanceled()+" ,loop: "+isLooping());
            if (hasNextNode()) { // 如果存在下游节点
                // When nodes run on the current thread, each next node executes inside this call,
                // so the stack grows by one node per step.
                getNextNode().execute(result);
            } else { // 流程结束
                Workflow makeNode = findLoopNode();
                if (makeNode != null) { // 存在循环
                    // Restarts the loop node with its predecessor's last stored result. Example:
                    // in A→L→B with L looping, B finishing calls L.execute(A.getResult()).
                    makeNode.execute(makeNode.getPrevNode().getResult());
                } else { // 不存在循环
                    scheduler.finish();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (e instanceof WorkException) scheduler.setException((WorkException) e).finish();
            else scheduler.setException(new WorkException(e)).finish();
        }
    }

    private R invoke(T value) {
        result = function.call(value);
        // accept runs on the main thread: directly when already there, otherwise posted through
        // the scheduler. The posted task holds the result in a final local, so a later write to
        // result does not change what accept receives.
        if (function instanceof ResultHandlingTransformer) {
            if (ThreadChecker.isMainThread()) { // 当前线程为主线程
                ((ResultHandlingTransformer) function).accept(result);
            } else { // 当前非主线程
                final R current = result;
                scheduler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ResultHandlingTransformer) function).accept(current);
                    }
                });
            }
        }
        return result;
    }

    @Override
    public R getResult() {
        return result;
    }

    @Override
    public void setResultCallback(ResultCallback<R> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final Scheduler runAsync() {
        return runWithLatch(null);
    }

    @Override
    public final Scheduler runWithLatch(CountDownLatch countDownLatch) {
        // Head and latch are set before start; runAsync passes a null latch.
        scheduler.setHeadNode(this).setLatch(countDownLatch).start();
        return scheduler;
    }

    @Override
    public final Scheduler runBlocking() {
        // One count, so this thread waits until the latch given to the scheduler is counted down
        // once.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        runWithLatch(countDownLatch);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return scheduler;
    }
}
