/*
 * Thread factory that names each new thread AsyncTask # followed by a running number that starts
 * at 1, so the threads it creates can be told apart in stack dumps and logs.
 */
package com.milavan.downloadlibrary;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class AsyncTaskThreadFactory implements ThreadFactory {
    /**
     * Next thread number; the counter is atomic so concurrent newThread calls never hand out the
     * same number.
     */
    private final AtomicInteger mCount;

    AsyncTaskThreadFactory(UrlConnectionDataFetcher fetcher) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.mCount = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return new Thread(runnable, "AsyncTask #" + this.mCount.getAndIncrement());
    }
}
