package com.brivitro.ztohand.delivery.task.api.data;

import java.util.List;

/**
 * 分组派件任务：分组与页面配置（对话功能关闭时的提示）
 */
public class DeliveryTaskResponse {
    private List<DeliveryTaskBean> deliveryTasks;
    private Config config;


    public static class Config {
        private String dialogueClosedTip;

        public String getDialogueClosedTip() {
            return this.dialogueClosedTip;
        }

        public void setDialogueClosedTip(final String dialogueClosedTip) {
            this.dialogueClosedTip = dialogueClosedTip;
        }
    }

    public List<DeliveryTaskBean> getDeliveryTasks() {
        return this.deliveryTasks;
    }

    public Config getConfig() {
        return this.config;
    }

    public void setDeliveryTasks(final List<DeliveryTaskBean> deliveryTasks) {
        this.deliveryTasks = deliveryTasks;
    }

    public void setConfig(final Config config) {
        this.config = config;
    }
}
