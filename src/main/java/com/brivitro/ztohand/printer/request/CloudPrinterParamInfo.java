package com.brivitro.ztohand.printer.request;

import java.io.Serializable;

/**
 * 云打印面单参数：运单号、大笔、四段码、集包地、面单类型（ELEC_MARK 有标签、ELEC_NOMARK）
 */
public class CloudPrinterParamInfo implements Serializable {

    private String mailNo;
    private String printMark;
    private String fourCode;
    private String printBagaddr;
    private String paramType;

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getPrintMark() {
        return printMark;
    }

    public void setPrintMark(String printMark) {
        this.printMark = printMark;
    }

    public String getFourCode() {
        return fourCode;
    }

    public void setFourCode(String fourCode) {
        this.fourCode = fourCode;
    }

    public String getPrintBagaddr() {
        return printBagaddr;
    }

    public void setPrintBagaddr(String printBagaddr) {
        this.printBagaddr = printBagaddr;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }
}
