package com.brivitro.toolbox.thread;

/**
 * 任务执行，同 {@link com.brivitro.toolbox.util.TaskRunner}
 */
public class TaskRunner extends com.brivitro.toolbox.util.TaskRunner {
    protected TaskRunner() {
    }
}
