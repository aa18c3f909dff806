package com.brivitro.ztohand.api.entity.request;

/**
 * WALLET_BALANCE_AND_DISP：员工编号
 */
public class PurseBalanceRequest {
    private String empCode;

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }
}
