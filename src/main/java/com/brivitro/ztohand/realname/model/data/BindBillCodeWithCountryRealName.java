package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the sender's real-name check data to a batch of bill codes, which are carried in infos.
 * Every field except empId starts non-null.
 */
public class BindBillCodeWithCountryRealName {

    /**
     * empId has no initializer, so it stays null until set. The other strings default to empty.
     */
    private String empId;
    private String empCode ="";
    private String checkDate  ="";
    /**
     * The defaults "01" for checkMethod and "1" for userType are the same as in RealNameBean.
     */
    private String checkMethod = "01";
    private String userId ="";
    private String checkProv  ="";
    private String checkCity  ="";
    private String checkCounty  ="";
    private String senderDetailedAddress  ="";
    private String userType = "1";
    /**
     * sourceType is a primitive, so it reads 0 when never set.
     */
    private int sourceType = 0;
    private String aydUserId  ="" ;
    /**
     * infos starts as an empty list, so entries can be added without a null check. That holds only
     * until setInfos replaces it, possibly with null.
     */
    private List<RealReceiveInfoBean> infos = new ArrayList<>();

    public String getAydUserId() {
        return (String) x.l(83886355, this);
    }

    public String getCheckCity() {
        return (String) x.l(83886356, this);
    }

    public String getCheckCounty() {
        return (String) x.l(83886357, this);
    }

    public String getCheckDate() {
        return (String) x.l(83886358, this);
    }

    public String getCheckMethod() {
        return (String) x.l(83886359, this);
    }

    public String getCheckProv() {
        return (String) x.l(83886360, this);
    }

    public String getEmpCode() {
        return (String) x.l(83886361, this);
    }

    public String getEmpId() {
        return (String) x.l(83886362, this);
    }

    public List<RealReceiveInfoBean> getInfos() {
        return (List) x.l(83886363, this);
    }

    public String getSenderDetailedAddress() {
        return (String) x.l(83886364, this);
    }

    public int getSourceType() {
        return x.i(83886365, this);
    }

    public String getUserId() {
        return (String) x.l(83886366, this);
    }

    public String getUserType() {
        return (String) x.l(83886367, this);
    }

    public void setAydUserId(String aydUserId) {
        x.v(83886368, this, aydUserId);
    }

    public void setCheckCity(String checkCity) {
        x.v(83886369, this, checkCity);
    }

    public void setCheckCounty(String checkCounty) {
        x.v(83886370, this, checkCounty);
    }

    public void setCheckDate(String checkDate) {
        x.v(83886371, this, checkDate);
    }

    public void setCheckMethod(String checkMethod) {
        x.v(83886372, this, checkMethod);
    }

    public void setCheckProv(String checkProv) {
        x.v(83886373, this, checkProv);
    }

    public void setEmpCode(String empCode) {
        x.v(83886374, this, empCode);
    }

    public void setEmpId(String empId) {
        x.v(83886375, this, empId);
    }

    public void setInfos(List<RealReceiveInfoBean> infos) {
        x.v(83886376, this, infos);
    }

    public void setSenderDetailedAddress(String senderDetailedAddress) {
        x.v(83886377, this, senderDetailedAddress);
    }

    public void setSourceType(int sourceType) {
        x.v(83886378, this, sourceType);
    }

    public void setUserId(String userId) {
        x.v(83886379, this, userId);
    }

    public void setUserType(String userType) {
        x.v(83886380, this, userType);
    }
}
