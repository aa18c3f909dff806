package com.brivitro.toolbox.thread;

/**
 * 后台执行（execute），同 {@link com.brivitro.toolbox.util.TaskRunner}
 */
public class BackgroundRunner extends com.brivitro.toolbox.util.TaskRunner {
    protected BackgroundRunner() {
    }
}
