/*
 * Runnable base class carrying a fixed tag, used in log messages and toString, plus a mutable
 * traffic tag. WorkHandlerTask sets that traffic tag on the thread's TrafficStats while the
 * runnable runs.
 */
package com.milavan.wireless.concurrent;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 任务标签
 */

public abstract class TaggedRunnable implements Runnable {

    public final String mTag;

    /**
     * Stays 0 unless given to the constructor or set through setTrafficTag.
     */
    public int mTrafficTag = 0;

    public TaggedRunnable(String tag) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mTag = tag;
    }

    public TaggedRunnable(String tag, int trafficTag) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mTag = tag;
        mTrafficTag = trafficTag;
    }

    public void setTrafficTag(int trafficTag) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        mTrafficTag = trafficTag;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For example, a subclass com.x.Foo with tag "sync" prints "com.x.Foo@sync".
        return this.getClass().getName() + "@" + mTag;
    }

}
