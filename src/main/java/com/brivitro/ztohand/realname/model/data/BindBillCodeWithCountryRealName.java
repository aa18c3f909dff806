/*
 * Carries the request that binds a batch of bills to one sender check. It holds employee and user
 * identifiers, the check date and method, a province/city/county plus detailed sender address, and
 * a list of RealReceiveInfoBean entries with one entry per bill. Every field except empId starts
 * non-null. An object built without calling setters therefore reads back empty strings, "01" for
 * the check method, "1" for the user type and 0 for the source type, which are the same
 * check-method and user-type defaults RealNameBean uses.
 */
package com.brivitro.ztohand.realname.model.data;


import java.util.ArrayList;
import java.util.List;

public class BindBillCodeWithCountryRealName {

    /**
     * Unlike the other string fields this one has no initializer, so getEmpId returns null until
     * setEmpId is called.
     */
    private String empId;
    private String empCode ="";
    private String checkDate  ="";
    private String checkMethod = "01";
    private String userId ="";
    private String checkProv  ="";
    private String checkCity  ="";
    private String checkCounty  ="";
    private String senderDetailedAddress  ="";
    private String userType = "1";
    private int sourceType = 0;
    private String aydUserId  ="" ;
    /**
     * Starts as an empty mutable list, so callers can add entries through getInfos without calling
     * setInfos. getInfos returns this same list, while setInfos swaps in the caller's list as
     * given, which may be null.
     */
    private List<RealReceiveInfoBean> infos = new ArrayList<>();

    public String getAydUserId() {
        return aydUserId;
    }

    public String getCheckCity() {
        return checkCity;
    }

    public String getCheckCounty() {
        return checkCounty;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckMethod() {
        return checkMethod;
    }

    public String getCheckProv() {
        return checkProv;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpId() {
        return empId;
    }

    public List<RealReceiveInfoBean> getInfos() {
        return infos;
    }

    public String getSenderDetailedAddress() {
        return senderDetailedAddress;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setAydUserId(String aydUserId) {
        this.aydUserId = aydUserId;
    }

    public void setCheckCity(String checkCity) {
        this.checkCity = checkCity;
    }

    public void setCheckCounty(String checkCounty) {
        this.checkCounty = checkCounty;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    public void setCheckProv(String checkProv) {
        this.checkProv = checkProv;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setInfos(List<RealReceiveInfoBean> infos) {
        this.infos = infos;
    }

    public void setSenderDetailedAddress(String senderDetailedAddress) {
        this.senderDetailedAddress = senderDetailedAddress;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
