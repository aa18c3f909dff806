package com.brivitro.ztohand.delivery.task.api.data;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 分组派件任务：分组与页面配置（对话功能关闭时的提示）
 */
@Getter
@Setter
public class DeliveryTaskResponse {
    private List<DeliveryTaskBean> deliveryTasks;
    private Config config;

    @Getter
    @Setter
    public static class Config {
        private String dialogueClosedTip;
    }
}
