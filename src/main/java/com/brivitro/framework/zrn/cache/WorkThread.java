package com.brivitro.framework.zrn.cache;

import com.brivitro.framework.zrn.thread.RNWorkThread;

/**
 * 业务包下载与解压的工作线程，即 {@link RNWorkThread}
 */
class WorkThread {

    static RNWorkThread getInstance() {
        return RNWorkThread.getInstance();
    }
}
