package com.brivitro.framework.voip.lingdu;

import java.util.List;

/**
 * 申请一次网络通话（applyCallSilk）的内容：主叫、被叫及其城市、单号与单号类型、是否转义、附加数据
 */
public class LingduCallBean {
    private String callerNum;
    private String calledNum;
    private String calledCity;
    private String dtmfNo;
    private int callType;
    private String expressType;
    private List<String> codeList;
    private boolean escape;
    private String searchKeys;
    private String extData;

    public String getCallerNum() {
        return callerNum;
    }

    public void setCallerNum(String callerNum) {
        this.callerNum = callerNum;
    }

    public String getCalledNum() {
        return calledNum;
    }

    public void setCalledNum(String calledNum) {
        this.calledNum = calledNum;
    }

    public String getCalledCity() {
        return calledCity;
    }

    public void setCalledCity(String calledCity) {
        this.calledCity = calledCity;
    }

    public String getDtmfNo() {
        return dtmfNo;
    }

    public void setDtmfNo(String dtmfNo) {
        this.dtmfNo = dtmfNo;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public boolean isEscape() {
        return escape;
    }

    public void setEscape(boolean escape) {
        this.escape = escape;
    }

    public String getSearchKeys() {
        return searchKeys;
    }

    public void setSearchKeys(String searchKeys) {
        this.searchKeys = searchKeys;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
