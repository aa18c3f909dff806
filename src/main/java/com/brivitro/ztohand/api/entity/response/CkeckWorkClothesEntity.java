package com.brivitro.ztohand.api.entity.response;

/**
 * 工服打卡结果：员工、时间（毫秒）、是否通过（识别结果与本地打卡记录共用）
 */
public class CkeckWorkClothesEntity {
    private String empCode;
    private long time;
    private boolean pass;

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
