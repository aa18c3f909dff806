/*
 * Carries the business data for one voice call: waybill codes, value-added services, the air flag,
 * and the numbers and credentials used for dialing. It is Serializable so it can travel through a
 * Bundle. The first entry of codeList decides the code's kind: RuleUtil.allBillRule classifies it
 * as either a bill code or an order code. Caller and called numbers pass through
 * CallNumberFormatter both when they are stored and when they are read.
 */
package com.brivitro.ztohand.call.bean;

import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.call.core.CallNumberFormatter;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Term : 通话业务对象
 */

public class VoipCallInfo implements Serializable {
    private boolean isAir;      // 是否空运单
    private List<ValueAddedInfo> vasList;    // 是否增值服务项 目如：会员、保价等
    private List<String> codeList;
    private String extData = "";     //额外数据

    // 以下参数，用于语音拨号
    private String callerNum;
    private String calledNum;
    private String calledName;
    private String calledCity;
    private String token;
    private String sn;

    public List<ValueAddedInfo> getVasList() {
        return vasList;
    }

    public void setVasList(List<ValueAddedInfo> vasList) {
        this.vasList = vasList;
    }

    /**
     * 获取第一个面单号
     */
    public String getFirstBillCode() {
        // Only the first code is examined, and it is returned only when allBillRule accepts it. An
        // empty list, or a first code that fails the rule, gives "".
        if (!CollectionUtil.isEmpty(codeList)
                && RuleUtil.allBillRule(codeList.get(0))) {
            return codeList.get(0);
        }

        return "";
    }

    /**
     * 获取第一个运单号
     */
    public String getFirstOrderCode() {
        // This is the mirror of getFirstBillCode. For a non-empty list, exactly one of the two
        // methods returns the first code and the other returns "".
        if (!CollectionUtil.isEmpty(codeList)
                && !RuleUtil.allBillRule(codeList.get(0))) {
            return codeList.get(0);
        }
        return "";
    }

    /**
     * 是否是会员
     */
    @Deprecated
    public boolean isVip() {
        // Checks vasList for value-added type 6 through ValueAddedUtil.
        return ValueAddedUtil.containsType(vasList, 6);
    }

    /**
     * 是否是空运单
     */
    public boolean isAir() {
        return isAir;
    }

    /**
     * 某一单是空运件即可认定为空运件处理
     */
    @Deprecated
    public boolean isAirOrder() {
        // With no codes, the answer is just the isAir flag. Otherwise the flag is ORed with a
        // star-union check on the first code only. For example, isAir false with a first code that
        // passes isStarUnionCode gives true.
        if (CollectionUtil.isEmpty(codeList)) {
            return isAir;
        } else {
            return isAir || RuleUtil.isStarUnionCode(codeList.get(0));
        }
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

    /**
     * An empty vararg call leaves codeList as it was. Arrays.asList returns a fixed-size list
     * backed by the array, so calling add or remove on the result throws
     * UnsupportedOperationException.
     */
    public void setBillCode(String... billCodes) {
        if (!CollectionUtil.isEmpty(billCodes)) {
            codeList = Arrays.asList(billCodes);
        }
    }

    public String getCallerNum() {
        // The stored value was already formatted by the setter, and it is formatted again here on
        // each read.
        return CallNumberFormatter.format(callerNum);
    }

    public void setCallerNum(String callerNum) {
        this.callerNum = CallNumberFormatter.format(callerNum);
    }

    public String getCalledNum() {
        return CallNumberFormatter.format(calledNum);
    }

    public void setCalledNum(String calledNum) {
        this.calledNum = CallNumberFormatter.format(calledNum);
    }


    public String getCalledName() {
        return calledName;
    }

    public void setCalledName(String calledName) {
        this.calledName = calledName;
    }

    public String getCalledCity() {
        return calledCity;
    }

    public void setCalledCity(String calledCity) {
        this.calledCity = calledCity;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        // This prints the raw fields, including token and sn, rather than going through the
        // formatting getters.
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
