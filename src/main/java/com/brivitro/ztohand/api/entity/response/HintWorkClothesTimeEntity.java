package com.brivitro.ztohand.api.entity.response;

/**
 * 上下班打卡时间配置（客户端配置 work_clothes_clock_time_client_config）：推送提醒、打卡、弹窗提醒的时间段（如 "08:00-09:00"）
 */
public class HintWorkClothesTimeEntity {
    private String service_push_reminder_time;
    private String clock_in_time;
    private String pop_up_time;

    public String getService_push_reminder_time() {
        return service_push_reminder_time;
    }

    public String getClock_in_time() {
        return clock_in_time;
    }

    public String getPop_up_time() {
        return pop_up_time;
    }
}
