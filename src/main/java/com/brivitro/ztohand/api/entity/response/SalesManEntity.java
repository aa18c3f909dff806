package com.brivitro.ztohand.api.entity.response;

import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;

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

    /**
     * 业务员姓名（即 empName）
     */
    public String getRealName() {
        return empName;
    }

    public void setRealName(String realName) {
        this.empName = realName;
    }

    /**
     * 默认业务员：当前登录的员工（未登录时工号、姓名为空串）
     */
    public SalesManEntity getDefault() {
        SalesManEntity salesMan = new SalesManEntity();
        UserInfo user = ShareManager.getInstance().getUserInfo();
        salesMan.setEmpCode(user == null || user.getEmpCode() == null ? "" : user.getEmpCode());
        salesMan.setRealName(user == null || user.getRealName() == null ? "" : user.getRealName());
        salesMan.setMobile(user == null ? null : user.getMobile());
        return salesMan;
    }
}
