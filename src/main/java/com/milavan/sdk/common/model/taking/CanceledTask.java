/*
 * Holds one task-cancellation message read from JSON, with each @JSONField name mapping a
 * snake_case key onto a private field. Getters and setters read and write those fields, and isMine
 * classifies the cancellation by comparing cancelType with CANCEL_PLAY. No field is validated, so
 * any key missing from the JSON leaves its field at the Java default (0 for numbers, null for
 * strings). toString prints every field for logging.
 */
package com.milavan.sdk.common.model.taking;

import com.alibaba.fastjson.annotation.JSONField;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class CanceledTask {

    /**
     * The only cancelType value that isMine accepts; any other value, including the default 0 left
     * when cancel_type is absent, counts as not mine.
     */
    public static final int CANCEL_PLAY = 1;

    @JSONField(name = "message_type")
    private int messageType;

    @JSONField(name = "task_group_id")
    private String taskGroupId;

    /**
     * Held as a 64-bit long, so the JSON value must be an integer that fits in a long.
     */
    @JSONField(name = "task_id")
    private long taskId;

    /**
     * A long here, while OrderTask stores its orderId as a String, so comparing the two needs a
     * conversion.
     */
    @JSONField(name = "order_id")
    private long orderId;

    /**
     * Read by isMine and getCancelType; it is the only field that affects any result other than a
     * plain getter.
     */
    @JSONField(name = "cancel_type")
    private int cancelType;

    @JSONField(name = "cancel_user_name")
    private String cancelUserName;

    public CanceledTask() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Looks only at cancelType: cancel_type 1 gives true, while 2, 0 or a missing key gives false.
     */
    public boolean isMine() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cancelType == CANCEL_PLAY;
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

    public long getTaskId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return taskId;
    }

    public void setTaskId(long taskId) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.taskId = taskId;
    }

    public long getOrderId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderId;
    }

    public void setOrderId(long orderId) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.orderId = orderId;
    }

    public String getCancelUserName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cancelUserName;
    }

    public void setCancelUserName(String cancelUserName) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.cancelUserName = cancelUserName;
    }

    public int getCancelType() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cancelType;
    }

    /**
     * Unlike the other setters, this one returns this, so calls can be chained, for example new
     * CanceledTask().setCancelType(CANCEL_PLAY).isMine() gives true.
     */
    public CanceledTask setCancelType(int cancelType) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.cancelType = cancelType;
        return this;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // String fields are wrapped in single quotes and print as null when unset; numeric fields
        // print their raw values.
        return "CanceledTask{" +
                "messageType=" + messageType +
                ", taskGroupId='" + taskGroupId + '\'' +
                ", taskId=" + taskId +
                ", orderId=" + orderId +
                ", cancelType=" + cancelType +
                ", cancelUserName='" + cancelUserName + '\'' +
                '}';
    }
}
