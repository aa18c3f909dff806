/*
 * Serializable holder for one network call: the caller and called numbers, the called party's name
 * and city, a list of bill or order codes, value-added service entries, a token and an sn value.
 * Both phone numbers go through PhoneNumberUtil.normalize when stored and again when read. The
 * name and city setters turn null or empty input into "". The first entry of codeList is tested
 * with RuleUtil.allBillRule, so at most one of getFirstBillCode and getFirstOrderCode returns it
 * and the other returns "".
 */
package com.brivitro.voip.bean;

import android.text.TextUtils;

import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.voip.core.PhoneNumberUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络电话mode
 */
public class VoipCallInfo implements Serializable {
    private boolean isAir; //true-空运单
    private List<VasInfo> vasList;//增值服务
    /**
     * Only the first element is ever inspected by the helpers below; stays null until setCodeList
     * or setBillCode stores a list.
     */
    private List<String> codeList;
    private String extData = ""; //扩展字段
    private String callerNum; // 呼叫方 / a号码
    private String calledNum;// 被呼叫方号码
    private String calledName; //被呼叫方名字
    private String calledCity; //城市
    private String token; //token
    private String sn; //sn

    public List<VasInfo> getVasList() {
        return vasList;
    }

    public void setVasList(List<VasInfo> vasList) {
        this.vasList = vasList;
    }

    /**
     * Returns the first code only when RuleUtil.allBillRule accepts it; a null or empty list, or a
     * first code that fails the rule, gives "".
     */
    public String getFirstBillCode() {
        String all_bill_code = "";
        if (!CollectionUtil.isEmpty(codeList)) {
            Map mp = new HashMap();
            mp.put("_bill_code", codeList.get(0));
            if (RuleUtil.allBillRule(codeList.get(0)))
                return codeList.get(0);
        }
        return all_bill_code;
    }

    /**
     * 获取第一个 订单号
     */
    public String getFirstOrderCode() {
        // Complement of getFirstBillCode: the first code comes back only when allBillRule rejects
        // it, so for ["X"] exactly one of the two methods returns "X".
        String order_code = "";
        if (!CollectionUtil.isEmpty(codeList)) {
            if (!RuleUtil.allBillRule(codeList.get(0))) {
                return codeList.get(0);
            }
        }
        return order_code;
    }

    @Deprecated
    public boolean isVip() {
        // True as soon as any non-null entry has type 6; null entries are skipped, and a null or
        // empty list gives false.
        if (!CollectionUtil.isEmpty(vasList)) {
            for (VasInfo vasInfo : vasList) {
                if (vasInfo != null && vasInfo.getType() == 6) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAir() {
        return isAir;
    }

    /**
     * 是否为空运单
     */
    @Deprecated
    public boolean isAirOrder() {
        // With no codes only the stored flag counts; otherwise the result is also true when the
        // first code passes RuleUtil.isStarUnionCode.
        return CollectionUtil.isEmpty(codeList) ? isAir : isAir || RuleUtil.isStarUnionCode(codeList.get(0));
    }

    public void setAir(boolean air) {
        isAir = air;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    // 单号, 可不传
    public void setBillCode(String... billCode) {
        // Null or empty varargs leave the current list untouched; otherwise the new list is a
        // fixed-size Arrays.asList view, so adding to or removing from it throws
        // UnsupportedOperationException.
        if (!CollectionUtil.isEmpty(billCode)) {
            this.codeList = Arrays.asList(billCode);
        }
    }

    //呼叫方 A
    public String getCallerNum() {
        // The stored value is already normalized by the setter; normalize runs again here on read.
        return PhoneNumberUtil.normalize(callerNum);
    }

    public void setCallerNum(String callerNum) {
        this.callerNum = PhoneNumberUtil.normalize(callerNum);
    }

    // 被呼叫方号码
    public String getCalledNum() {
        return PhoneNumberUtil.normalize(calledNum);
    }

    public void setCalledNum(String calledNum) {
        this.calledNum = PhoneNumberUtil.normalize(calledNum);
    }

    //被呼叫方名字
    public String getCalledName() {
        return calledName;
    }

    public void setCalledName(String calledName) {
        // Null or empty becomes "", but before any set call the getter still returns null.
        this.calledName = TextUtils.isEmpty(calledName) ? "" : calledName;
    }

    public String getCalledCity() {
        return calledCity;
    }

    public void setCalledCity(String calledCity) {
        this.calledCity = TextUtils.isEmpty(calledCity) ? "" : calledCity;
    }

    public String getToken() {
        return token;
    }

    //服务器通道 token
    public void setToken(String token) {
        this.token = token;
    }

    //服务器通道sn
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters, so the numbers appear exactly as the
        // setters stored them.
        return "VoipCallInfo{" +
                "isAir=" + isAir +
                ", vasList=" + vasList +
                ", codeList=" + codeList +
                ", extData='" + extData + '\'' +
                ", callerNum='" + callerNum + '\'' +
                ", calledNum='" + calledNum + '\'' +
                ", calledName='" + calledName + '\'' +
                ", calledCity='" + calledCity + '\'' +
                ", token='" + token + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
