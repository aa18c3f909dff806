package com.milavan.wireless.cdss.comon.limiter;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a task of a key at most once per limit time: the first runs at once, those applied within
 * the time after it are folded into one run of the last of them when the time is over.
 */
public class NextLimiter {

    private final int mLimitMillis;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Long> mLastRun = new HashMap<>();
    private final Map<String, Runnable> mPending = new HashMap<>();

    public NextLimiter(int limitMillis) {
        mLimitMillis = limitMillis;
    }

    public void apply(final String key, Runnable task) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            Long last = mLastRun.get(key);
            if (last == null || now - last >= mLimitMillis) {
                if (!mPending.containsKey(key)) {
                    mLastRun.put(key, now);
                    mHandler.post(task);
                    return;
                }
            }
            boolean scheduled = mPending.containsKey(key);
            mPending.put(key, task);
            if (!scheduled) {
                long delay = last == null ? 0 : Math.max(0, mLimitMillis - (now - last));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Runnable next;
                        synchronized (NextLimiter.this) {
                            next = mPending.remove(key);
                            mLastRun.put(key, System.currentTimeMillis());
                        }
                        if (next != null) {
                            next.run();
                        }
                    }
                }, delay);
            }
        }
    }
}
