package com.brivitro.ztohand.api.entity.request;

/**
 * 以员工编号为参数的请求
 */
public class EmpCodeBaseEntity {
    private String empCode;

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }
}
