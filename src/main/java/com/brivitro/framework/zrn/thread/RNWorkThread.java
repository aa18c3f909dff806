package com.brivitro.framework.zrn.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ZRN 的后台工作线程（单线程，按提交顺序执行）
 */
public class RNWorkThread {

    private static final RNWorkThread instance = new RNWorkThread();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "lego-rn-work");
        thread.setDaemon(true);
        return thread;
    });

    public static RNWorkThread getInstance() {
        return instance;
    }

    public void run(@NonNull Runnable runnable) {
        executor.execute(runnable);
    }
}
