/*
 * Holds the details of one call, such as token, billing account, caller and called numbers,
 * extension, call type and a list of codes, and builds some of them into ready-made strings. Most
 * getters return their field unchanged. The exceptions are getCalledNum, which appends the
 * extension, getBillingAccount, which maps empty text to null, and getCodeList2String and
 * getExpressCode, which derive text from the code list. Search keys are built up through the
 * chainable addSearchKey instead of being set all at once.
 */
package com.brivitro.framework.voip;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * TYPE_SINGLE_CALL, TYPE_TWO_WAY_CALL and TYPE_CALL_BACK hold the values 1, 2 and 3 for callType;
 * this class tests only TYPE_SINGLE_CALL, in isSingleCall.
 */
@Keep
public class VoipCallBean {

    /**
     * 单呼
     */
    public static final int TYPE_SINGLE_CALL = 1;
    /**
     * 互呼
     */
    public static final int TYPE_TWO_WAY_CALL = 2;
    /**
     * 回拨
     */
    public static final int TYPE_CALL_BACK = 3;

    private String token;
    private String billingAccount; // 计费号
    private String callerNum; // 主叫号码
    private String calledNum; // 被叫号码
    private String dtmfNo; // 分机号
    /**
     * Starts as an empty growable ArrayList. setCodeList replaces it with the fixed-size list from
     * Arrays.asList, and after that any add or remove on the list returned by getCodeList throws
     * UnsupportedOperationException.
     */
    private List<String> codeList = new ArrayList<>();
    /**
     * Boxed and null until setCallType is called. getCallType and isSingleCall both unbox it, so
     * both throw NullPointerException if called before then.
     */
    private Integer callType; //1.单呼，2.互呼
    private String expressType;//单号类型
    private String sn;

    /**
     * Both start as empty strings rather than null, so their getters return "" on a fresh object.
     */
    private String searchKeys = "";
    private String extData = "";
    private String calledCity; // 被叫号码归属地
    private boolean escape;

    public VoipCallBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public String getExpressType() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return expressType;
    }

    public void setExpressType(String expressType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.expressType = expressType;
    }

    public VoipCallBean addSearchKey(String searchKey) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // The first key replaces the empty text, and later keys are joined with commas: adding "a"
        // then "b" leaves "a,b". Returning this allows calls to be chained.
        if (TextUtils.isEmpty(searchKeys))
            searchKeys = searchKey;
        else {
             searchKeys = searchKeys + "," + searchKey;
        }

        return this;
    }

    public void setEscape(boolean escape) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.escape = escape;
    }

    public boolean isEscape() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return escape;
    }

    public String getDtmfNo() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dtmfNo;
    }

    public void setDtmfNo(String dtmfNo) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.dtmfNo = dtmfNo;
    }

    public void setExtData(String extData) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.extData = extData;
    }

    public String getSearchKeys() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return searchKeys;
    }

    public String getExtData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return extData;
    }

    public String getCalledCity() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return calledCity;
    }

    public void setCalledCity(String calledCity) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.calledCity = calledCity;
    }

    public String getToken() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return token;
    }

    public void setToken(String token) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.token = token;
    }

    public List<String> getCodeList() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return codeList;
    }

    public void setCodeList(String... codes) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Varargs let callers pass codes one by one, and calling it with no arguments gives an
        // empty list. The list is backed by the array passed in, so later writes to that array
        // show through.
        this.codeList = Arrays.asList(codes);
    }

    public String getCallerNum() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return callerNum;
    }

    public void setCallerNum(String callerNum) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.callerNum = callerNum;
    }

    public String getCalledNum() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The extension is added after a hyphen only when it is non-empty. Called number "12345"
        // with dtmfNo "67" gives "12345-67"; with no dtmfNo it gives just "12345". A null called
        // number comes out as the text null.
        String dtmfStr = TextUtils.isEmpty(dtmfNo) ? "" : ("-" + dtmfNo);
        return calledNum + dtmfStr;
    }

    public void setCalledNum(String calledNum) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.calledNum = calledNum;
    }

    public void setCallType(Integer callType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.callType = callType;
    }

    public int getCallType() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return callType;
    }

    public boolean isSingleCall() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Compares the unboxed value with 1, so the two-way and callback types both give false.
        return callType == TYPE_SINGLE_CALL;
    }

    public String getCodeList2String() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        if (codeList == null) {
            return null;
        }

        // Joins the codes with commas and no trailing separator, using isFirst to skip the comma
        // before the first item. ["A","B"] gives "A,B", and an empty list gives "".
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (String code : codeList) {
            if (!isFirst) {
                builder.append(",");
            } else
                isFirst = false;

            builder.append(code);
        }

        return builder.toString();
    }



    public String getSN() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return sn;
    }

    public void setSn(String sn) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.sn = sn;
    }



    public String getExpressCode() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Gives the first code, or "" when the list is empty, so callers never get null here.
        if (codeList != null && codeList.size() > 0) {
            return codeList.get(0);
        }
        return "";
    }

    public void setBillingAccount(String billingAccount) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.billingAccount = billingAccount;
    }

    public String getBillingAccount() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Empty and null billing accounts both come back as null, so callers need only a null
        // check.
        return TextUtils.isEmpty(billingAccount) ? null : billingAccount;
    }
}
