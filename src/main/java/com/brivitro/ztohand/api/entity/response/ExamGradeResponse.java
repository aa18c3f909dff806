package com.brivitro.ztohand.api.entity.response;

/**
 * GET_EXAM_GRADE：考试是否通过、剩余答题机会、最高分
 */
public class ExamGradeResponse {
    private boolean pass;
    private int times;
    private int score;

    public boolean isPass() {
        return pass;
    }

    public int getTimes() {
        return times;
    }

    public int getScore() {
        return score;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
