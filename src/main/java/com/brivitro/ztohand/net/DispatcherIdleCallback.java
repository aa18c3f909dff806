package com.brivitro.ztohand.net;

import com.brivitro.base.app.Log;

/**
 * OkHttp 调度器空闲（没有进行中和排队的请求）时调用
 */
public class DispatcherIdleCallback implements Runnable {

    @Override
    public void run() {
        Log.d("ZTONet", "dispatcher idle: no running or queued calls");
    }
}
