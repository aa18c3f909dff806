package com.brivitro.ztohand.delivery.task.api.data;

import lombok.Getter;
import lombok.Setter;

/**
 * 问题件的处理回复
 */
@Getter
@Setter
public class ProblemDetailResponse {
    private String billCode;
    private String problemName;
    private String reply;
    private String replyTime;
}
