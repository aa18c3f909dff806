/*
 * Wraps a TaggedRunnable as a WorkTask whose doInBackground runs it through Captain.runWithTiming,
 * with the runnable's traffic tag set on the worker thread for TrafficStats accounting. The tag is
 * cleared in a finally block, so it does not stay on the pooled thread for later work, even if the
 * runnable throws. The task takes no parameters and returns null.
 */
package com.milavan.wireless.concurrent;

import android.annotation.TargetApi;
import android.net.TrafficStats;
import android.os.Build;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 持有一个标注TaggedRunnable的异步任务
 */

public class WorkHandlerTask extends WorkTask<Void, Void, Void> {

    /**
     * Its mTrafficTag is read when doInBackground starts, so setTrafficTag only affects this run
     * if called before then.
     */
    private final TaggedRunnable mRunnable;

    public WorkHandlerTask(TaggedRunnable runnable) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        mRunnable = runnable;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected Void doInBackground(Void... params) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // TrafficStats.setThreadStatsTag exists from API 14 (ICE_CREAM_SANDWICH). Older devices
        // run the task without a tag.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TrafficStats.setThreadStatsTag(mRunnable.mTrafficTag);
        }
        try {
            Captain.runWithTiming(mRunnable);
        } finally {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TrafficStats.clearThreadStatsTag();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        super.onPostExecute(result);
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.getClass().getSimpleName() + "@" + mRunnable;
    }

}
