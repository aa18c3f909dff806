package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * EXERCISE_SWITCH：是否开放练手（答题练习）入口
 */
@Getter
@Setter
public class ExerciseResponse {
    private boolean open;
}
