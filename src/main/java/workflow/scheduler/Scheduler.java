package workflow.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import workflow.ThreadChecker;
import workflow.WorkException;
import workflow.Workflow;

/**
 * Runs one workflow: starts its head node, moves work between the main and background threads,
 * records cancellation and the error that ended it, and releases a waiting caller when it ends.
 */
public class Scheduler {

    private Workflow<?, ?> headNode;
    private CountDownLatch latch;
    private volatile boolean canceledByHand;
    private volatile boolean canceledPassively;
    private volatile boolean finished;
    private WorkException exception;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Workflow<?, ?> getHeadNode() {
        return headNode;
    }

    public Scheduler setHeadNode(Workflow<?, ?> headNode) {
        this.headNode = headNode;
        return this;
    }

    public Scheduler setLatch(CountDownLatch latch) {
        this.latch = latch;
        return this;
    }

    /** Runs the head node with no input. */
    @SuppressWarnings("unchecked")
    public void start() {
        ((Workflow<Object, ?>) headNode).execute(null);
    }

    /** Cancels by hand: the next node that starts ends the workflow instead. */
    public void cancel() {
        canceledByHand = true;
    }

    /** Cancels because what the workflow works for is gone (a closed screen). */
    public void cancelPassively() {
        canceledPassively = true;
    }

    public boolean isCanceledByHand() {
        return canceledByHand;
    }

    public boolean isCanceledPassively() {
        return canceledPassively;
    }

    public boolean isCanceled() {
        return canceledByHand || canceledPassively;
    }

    public Scheduler setException(WorkException exception) {
        this.exception = exception;
        return this;
    }

    public WorkException getException() {
        return exception;
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        finished = true;
        if (latch != null) {
            latch.countDown();
        }
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void runOnBackgroundThread(Runnable runnable) {
        ThreadChecker.getExecutor().execute(runnable);
    }
}
