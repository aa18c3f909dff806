package com.brivitro.ztohand.api.entity.response;

/**
 * EXERCISE_SWITCH：是否开放练手（答题练习）入口
 */
public class ExerciseResponse {
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
