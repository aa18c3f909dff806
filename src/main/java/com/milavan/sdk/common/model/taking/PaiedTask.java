/*
 * Holds a payment message: a messageType plus one TaskInfoBean read from the nested task_info
 * object. TaskInfoBean carries the task and order ids, the prices as text, a pay state and a
 * status read from the task_status key. Both classes are plain accessors with no validation.
 * setOrderStatus is the only setter that returns its bean, so it can be chained. toString on the
 * outer object includes the nested bean's own text.
 */
package com.milavan.sdk.common.model.taking;

import com.alibaba.fastjson.annotation.JSONField;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class PaiedTask {

    @JSONField(name = "message_type")
    private int messageType;
    /**
     * Stays null when the JSON has no task_info object, so callers must check it before reading
     * the payment details.
     */
    @JSONField(name = "task_info")
    private TaskInfoBean taskInfo;

    public PaiedTask() {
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

    public TaskInfoBean getTaskInfo() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return taskInfo;
    }

    public void setTaskInfo(TaskInfoBean taskInfo) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.taskInfo = taskInfo;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The nested bean prints through its own toString, or as null when it is absent.
        return "PaiedTask{" +
                "messageType=" + messageType +
                ", taskInfo=" + taskInfo +
                '}';
    }

    /**
     * Static, so it can be created on its own through its public no-argument constructor without
     * an enclosing PaiedTask.
     */
    public static class TaskInfoBean {

        @JSONField(name = "task_id")
        private long taskId;

        @JSONField(name = "order_id")
        private long orderId;

        /**
         * Prices are kept as text exactly as sent, for example "12.50"; nothing here parses them,
         * so any arithmetic needs its own parse and error handling.
         */
        @JSONField(name = "real_price")
        private String realPrice;
        @JSONField(name = "added_price")
        private String addedPrice;
        /**
         * Defaults to 0 when pay_state is absent, so a missing state reads the same as a sent 0.
         */
        @JSONField(name = "pay_state")
        private int payState;
        /**
         * Filled from the JSON key task_status, not a key named order_status; the -10000 default
         * remains when the key is absent, so an unsent status can be told apart from a real 0.
         */
        @JSONField(name = "task_status")
        private int orderStatus = -10000;
        @JSONField(name = "sender_user_name")
        private String senderUserName;

        public TaskInfoBean() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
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

        public String getRealPrice() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.realPrice = realPrice;
        }

        public String getAddedPrice() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return addedPrice;
        }

        public void setAddedPrice(String addedPrice) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.addedPrice = addedPrice;
        }

        public int getPayState() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return payState;
        }

        public void setPayState(int payState) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.payState = payState;
        }

        public String getSenderUserName() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return senderUserName;
        }

        public void setSenderUserName(String senderUserName) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.senderUserName = senderUserName;
        }

        public int getOrderStatus() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return orderStatus;
        }

        /**
         * Returns the bean so calls can be chained, for example new
         * TaskInfoBean().setOrderStatus(2).getOrderStatus() gives 2.
         */
        public TaskInfoBean setOrderStatus(int orderStatus) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.orderStatus = orderStatus;
            return this;
        }

        @Override
        public String toString() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // The label reads orderStatus even though the value comes from the task_status key.
            return "TaskInfoBean{" +
                    "taskId=" + taskId +
                    ", orderId=" + orderId +
                    ", realPrice='" + realPrice + '\'' +
                    ", addedPrice='" + addedPrice + '\'' +
                    ", payState=" + payState +
                    ", orderStatus=" + orderStatus +
                    ", senderUserName='" + senderUserName + '\'' +
                    '}';
        }
    }
}
