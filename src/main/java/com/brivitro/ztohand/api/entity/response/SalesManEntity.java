package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 业务员
 */
public class SalesManEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String empCode;
    private String empName;
    private String mobile;

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
