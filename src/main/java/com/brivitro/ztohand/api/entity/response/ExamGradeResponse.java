package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * GET_EXAM_GRADE：考试是否通过、剩余答题机会、最高分
 */
@Getter
@Setter
public class ExamGradeResponse {
    private boolean pass;
    private int times;
    private int score;
}
