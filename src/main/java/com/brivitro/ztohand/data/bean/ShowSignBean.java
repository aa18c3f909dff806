package com.brivitro.ztohand.data.bean;

/**
 * 签收扫描列表的一项：单号、运单状态、是否勾选、是否问题件、签收类型和签收人
 */
public class ShowSignBean implements IBaseShowBean {

    private String billCode;
    private String status;
    private boolean checked;
    private boolean problem;
    private String signType;
    private String signName;

    public ShowSignBean(String billCode, String status, boolean checked, boolean problem,
                        String signType, String signName) {
        this.billCode = billCode;
        this.status = status;
        this.checked = checked;
        this.problem = problem;
        this.signType = signType;
        this.signName = signName;
    }

    @Override
    public String getBillCode() {
        return billCode;
    }

    public String getStatus() {
        return status;
    }

    public boolean isProblem() {
        return problem;
    }

    public String getSignType() {
        return signType;
    }

    public String getSignName() {
        return signName;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
