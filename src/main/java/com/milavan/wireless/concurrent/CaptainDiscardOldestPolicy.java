/*
 * Handles a task rejected by a ThreadPoolExecutor by removing the oldest queued task, logging what
 * was removed (by tag for a TaggedRunnable), and resubmitting the rejected task. On a shut-down
 * executor, it only logs and drops the task.
 */
package com.milavan.wireless.concurrent;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 策略模式，丢弃旧的任务，并打印日志
 */

public class CaptainDiscardOldestPolicy implements RejectedExecutionHandler {

    public CaptainDiscardOldestPolicy() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // After shutdown, execute would reject again, so the task is logged and discarded instead
        // of resubmitted.
        if (!threadPoolExecutor.isShutdown()) {
            // poll removes the head without blocking and returns null if another thread has
            // already drained the queue. In that case nothing is logged as dropped.
            Runnable head = threadPoolExecutor.getQueue().poll();
            if (head != null) {
                if (head instanceof TaggedRunnable) ///如果是有标签的
                {
                    TaggedRunnable taggedRunnable = (TaggedRunnable) head;
                    Log.w(Captain.TAG, "Ignored the runnable with tag @" + taggedRunnable.mTag);
                } else {
                    Log.w(Captain.TAG, "Ignored the runnable " + head.toString());
                }
            }
            // This can be rejected again if another thread fills the freed queue slot, which calls
            // this handler once more.
            threadPoolExecutor.execute(runnable);
        } else {
            Log.w(Captain.TAG, "Executor is shutdown");
        }
    }
}
