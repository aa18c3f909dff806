package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * GET_EXAM_GRADE：考试是否通过、已提醒答题的次数、最高分
 */
@Getter
@Setter
public class ExamGradeResponse {
    private boolean pass;
    private int times;
    private int score;
}
