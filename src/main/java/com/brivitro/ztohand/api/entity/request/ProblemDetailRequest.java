package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 问题件处理详情的单号（PROBLEM_REPLY）
 */
@Getter
@Setter
public class ProblemDetailRequest {
    private String bills;
}
