package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 重新派件提醒的时段（DISP_NO_PROBLEM）
 */
@Getter
@Setter
public class ReloadDispRequest {
    private String startTime;
    private String endTime;
}
