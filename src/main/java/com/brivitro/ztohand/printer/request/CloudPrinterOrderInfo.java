package com.brivitro.ztohand.printer.request;

import java.io.Serializable;
import java.util.List;

/**
 * 云打印的一单
 */
public class CloudPrinterOrderInfo implements Serializable {

    private int realName;
    private String partnerCode;
    private String partnerId;
    private String payType;
    private CloudPrinterParamInfo printParam;
    private CloudPrinterCustomerInfo sender;
    private CloudPrinterCustomerInfo receiver;
    private boolean repetition;
    private String takingEmpCode;
    private String tenantName;
    private List<AppreciationDTO> appreciationDTOS;
    private boolean checked;
    private String staffCode;
    private CloudBatchPrintGoodInfo goods;
    private String sheetMode;

    public int getRealName() {
        return realName;
    }

    public void setRealName(int realName) {
        this.realName = realName;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public CloudPrinterParamInfo getPrintParam() {
        return printParam;
    }

    public void setPrintParam(CloudPrinterParamInfo printParam) {
        this.printParam = printParam;
    }

    public CloudPrinterCustomerInfo getSender() {
        return sender;
    }

    public void setSender(CloudPrinterCustomerInfo sender) {
        this.sender = sender;
    }

    public CloudPrinterCustomerInfo getReceiver() {
        return receiver;
    }

    public void setReceiver(CloudPrinterCustomerInfo receiver) {
        this.receiver = receiver;
    }

    public boolean isRepetition() {
        return repetition;
    }

    public void setRepetition(boolean repetition) {
        this.repetition = repetition;
    }

    public String getTakingEmpCode() {
        return takingEmpCode;
    }

    public void setTakingEmpCode(String takingEmpCode) {
        this.takingEmpCode = takingEmpCode;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public List<AppreciationDTO> getAppreciationDTOS() {
        return appreciationDTOS;
    }

    public void setAppreciationDTOS(List<AppreciationDTO> appreciationDTOS) {
        this.appreciationDTOS = appreciationDTOS;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public CloudBatchPrintGoodInfo getGoods() {
        return goods;
    }

    public void setGoods(CloudBatchPrintGoodInfo goods) {
        this.goods = goods;
    }

    public String getSheetMode() {
        return sheetMode;
    }

    public void setSheetMode(String sheetMode) {
        this.sheetMode = sheetMode;
    }
}
