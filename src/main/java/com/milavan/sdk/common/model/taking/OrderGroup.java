/*
 * Models a group of tasks that share one taskGroupId, read from JSON whose task list is nested as
 * task_list: {task_dto: [...]}. getFirstTask, setFirstTask and getGroupSize reach through the
 * TaskListBean wrapper to its list, and each one guards against a null wrapper, a null list and an
 * empty list. equals and hashCode use only taskGroupId, so two groups with the same id are equal
 * even if their rewards or tasks differ. taskNums is stored exactly as received and is never
 * checked against the real list size.
 */
package com.milavan.sdk.common.model.taking;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class OrderGroup {

    @JSONField(name = "reward")
    private double reward;
    /**
     * May be null when task_list is absent; every method that reads the nested list checks for
     * this first.
     */
    @JSONField(name = "task_list")
    private TaskListBean taskList;
    @JSONField(name = "task_group_id")
    private String taskGroupId;
    /**
     * A count taken from the JSON; getGroupSize ignores it and counts the list instead.
     */
    @JSONField(name = "task_nums")
    private int taskNums;

    public OrderGroup() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Sets only the id and leaves the other fields at their defaults; because equals compares ids
     * alone, such an instance equals a fully loaded group that has the same id.
     */
    public OrderGroup (String taskGroupId) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.taskGroupId = taskGroupId;
    }

    /**
     * Returns element 0 of the nested list, or null when the wrapper, the list or its contents are
     * missing, so callers must handle null.
     */
    public OrderTask getFirstTask() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (taskList != null && taskList.getTaskDto() != null && !taskList.getTaskDto().isEmpty()) {
            return taskList.getTaskDto().get(0);
        }
        return null;
    }

    @Deprecated
    public void setFirstTask(OrderTask task) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only replaces an existing first element; with a null or empty list the call does
        // nothing, so it can never add a task.
        if (taskList != null && taskList.getTaskDto() != null && !taskList.getTaskDto().isEmpty()) {
            taskList.getTaskDto().set(0, task);
        }
    }

    /**
     * Counts the tasks actually in the list, not taskNums; for example, taskNums 5 with three
     * listed tasks returns 3, and a null or empty list returns 0.
     */
    public int getGroupSize() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (taskList != null && taskList.getTaskDto() != null && !taskList.getTaskDto().isEmpty()) {
            return taskList.getTaskDto().size();
        }
        return 0;
    }

    public double getReward() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return reward;
    }

    public void setReward(double reward) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.reward = reward;
    }

    public TaskListBean getTaskList() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return taskList;
    }

    public void setTaskList(TaskListBean taskList) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.taskList = taskList;
    }

    public String getTaskGroupId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return taskGroupId;
    }

    public void setTaskGroupId(String taskGroupId) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.taskGroupId = taskGroupId;
    }

    public int getTaskNums() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return taskNums;
    }

    public void setTaskNums(int taskNums) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.taskNums = taskNums;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The id of this group must not be null, because it is dereferenced directly; an obj whose
        // id is null simply compares unequal.
        return obj instanceof  OrderGroup && taskGroupId.equals(((OrderGroup)obj).taskGroupId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, and maps a null id to 0, so equal
        // groups always produce equal hashes in hash-based collections.
        return taskGroupId == null ? 0 : taskGroupId.hashCode();
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "OrderGroup{" +
                "reward=" + reward +
                ", taskList=" + taskList +
                ", taskGroupId='" + taskGroupId + '\'' +
                ", taskNums=" + taskNums +
                '}';
    }

    /**
     * Static wrapper that matches the extra JSON nesting level holding the task_dto array.
     */
    public static class TaskListBean {
        @JSONField(name = "task_dto")
        private List<OrderTask> taskDto;

        public TaskListBean() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
        }

        public List<OrderTask> getTaskDto() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return taskDto;
        }

        public void setTaskDto(List<OrderTask> taskDto) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.taskDto = taskDto;
        }

        @Override
        public String toString() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Embeds the list's own toString, which calls OrderTask.toString on each element.
            return "TaskListBean{" +
                    "taskDto=" + taskDto +
                    '}';
        }
    }
}
