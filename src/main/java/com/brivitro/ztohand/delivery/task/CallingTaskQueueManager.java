package com.brivitro.ztohand.delivery.task;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * 待拨打的派件任务：确认后依次拨打所选运单的收件人
 */
public class CallingTaskQueueManager {

    private static final CallingTaskQueueManager instance = new CallingTaskQueueManager();
    private final Deque<DeliveryTaskBean> queue = new ArrayDeque<>();

    public static CallingTaskQueueManager getInstance() {
        return instance;
    }

    public synchronized void initialize(List<DeliveryTaskBean> tasks) {
        queue.clear();
        if (tasks != null) {
            for (DeliveryTaskBean task : tasks) {
                if (task != null) {
                    queue.add(task);
                }
            }
        }
    }

    /**
     * 下一票（没有时为 null）
     */
    public synchronized DeliveryTaskBean next() {
        return queue.poll();
    }

    public synchronized int size() {
        return queue.size();
    }
}
