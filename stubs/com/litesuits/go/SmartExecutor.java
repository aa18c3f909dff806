/*
 * Stand-in for LiteGo's SmartExecutor (litesuits, not served by Maven Central): a pool with a core
 * size and a bounded queue.
 */
package com.litesuits.go;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SmartExecutor implements Executor {
    private final ThreadPoolExecutor pool;

    public SmartExecutor(int coreSize, int queueSize) {
        pool = new ThreadPoolExecutor(coreSize, coreSize, 5, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(queueSize));
        pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }

    public Future<?> submit(Runnable task) {
        return pool.submit(task);
    }
}
