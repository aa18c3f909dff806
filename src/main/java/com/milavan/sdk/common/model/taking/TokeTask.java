/*
 * Carries a message that names a task group and the ids of tasks within it: a messageType, a
 * taskGroupId and a list of task ids. The getters and setters read and write these fields directly
 * without validating them, and toString prints all three.
 */
package com.milavan.sdk.common.model.taking;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class TokeTask {

    @JSONField(name = "message_type")
    private int messageType;
    @JSONField(name = "task_group_id")
    private String taskGroupId;
    /**
     * Null when task_id_list is absent from the JSON; an empty JSON array gives an empty list
     * instead.
     */
    @JSONField(name = "task_id_list")
    private List<Long> taskIdList;

    public TokeTask() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public int getMessageType() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return messageType;
    }

    public void setMessageType(int messageType) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.messageType = messageType;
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

    public List<Long> getTaskIdList() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return taskIdList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getTaskIdList.
     */
    public void setTaskIdList(List<Long> taskIdList) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.taskIdList = taskIdList;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The list prints through List.toString, for example ids 7 and 9 appear as [7, 9], and a
        // missing list prints as null.
        return "TokeTask{" +
                "messageType=" + messageType +
                ", taskGroupId='" + taskGroupId + '\'' +
                ", taskIdList=" + taskIdList +
                '}';
    }
}
