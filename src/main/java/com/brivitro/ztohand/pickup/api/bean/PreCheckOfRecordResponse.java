/*
 * Holds the outcome of a pre-check: real-name count flags, an interception flag, error texts, a
 * prompt type, a business result string and an index. The flags are stored as nullable Boolean so
 * a missing value can be told apart from false, but every boolean getter turns null into false.
 * getErrorMsgPromptType likewise turns an empty stored value into "0". toString prints the raw
 * fields instead, so a response can print "null" while its getters report false or "0".
 */
package com.brivitro.ztohand.pickup.api.bean;

import android.support.annotation.Keep;

import com.brivitro.base.utils.StringUtil;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.AccessGuard;

@Keep
public class PreCheckOfRecordResponse {
    /**
     * 实名填单数是否超过警告值：true-需提示警告  false-不需提示警告
     */
    private Boolean checkRealNameNumExceedsWarning;
    /**
     * 实名填单数是否超过上限：true-超过上限  false-未超过
     */
    private Boolean checkRealNameNumExceedsMax;

    /**
     * 实名校验不通过时的错误信息描述
     * */
    private String realNameObstructedErrorMsg;

    /**
     * 是否被拦截：true-被拦截   false-未被拦截
     */
    private Boolean isObstructed;
    /**
     * 被拦截时的错误信息描述
     * */
    private String obstructedErrorMsg;
    /**
     * 错误信息提示方式，为空时按0处理
     */
    private String errorMsgPromptType;

    /**
     * 业务前置校验结果
     */
    private String businessPreResult;

    /**
     *索引
     */
    private int index;

    /**
     * Leaves every reference field null and index at 0 until the setters run.
     */
    public PreCheckOfRecordResponse() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    public boolean getCheckRealNameNumExceedsWarning() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Unboxing a null Boolean would throw NullPointerException, so null is checked first. A
        // null field gives false, Boolean.FALSE gives false and Boolean.TRUE gives true.
        return checkRealNameNumExceedsWarning != null && checkRealNameNumExceedsWarning;

    }

    public void setCheckRealNameNumExceedsWarning(Boolean checkRealNameNumExceedsWarning) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.checkRealNameNumExceedsWarning = checkRealNameNumExceedsWarning;

    }

    public boolean getCheckRealNameNumExceedsMax() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Same null rule as the warning flag: only a stored Boolean.TRUE yields true.
        return checkRealNameNumExceedsMax != null && checkRealNameNumExceedsMax;

    }

    public void setCheckRealNameNumExceedsMax(Boolean checkRealNameNumExceedsMax) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.checkRealNameNumExceedsMax = checkRealNameNumExceedsMax;
    }

    public String getRealNameObstructedErrorMsg() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return realNameObstructedErrorMsg;

    }

    public void setRealNameObstructedErrorMsg(String realNameObstructedErrorMsg) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        // This message is kept apart from obstructedErrorMsg, so setting one leaves the other as
        // it was.
        this.realNameObstructedErrorMsg = realNameObstructedErrorMsg;

    }

    /**
     * The accessor pair is named getObstructed and setObstructed while the field is isObstructed.
     * Renaming either side changes which name any accessor-based or field-based mapping sees.
     */
    public boolean getObstructed() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null field, meaning the flag was never set, reads as not intercepted.
        return isObstructed != null && isObstructed;
    }

    public void setObstructed(Boolean obstructed) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        isObstructed = obstructed;
    }

    public String getObstructedErrorMsg() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return obstructedErrorMsg;
    }

    public void setObstructedErrorMsg(String obstructedErrorMsg) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.obstructedErrorMsg = obstructedErrorMsg;
    }

    public String getErrorMsgPromptType() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Whenever StringUtil.isEmpty reports the stored value as empty, the literal "0" is
        // returned; otherwise the stored string comes back unchanged, so "2" stays "2".
        return StringUtil.isEmpty(errorMsgPromptType) ? "0" :errorMsgPromptType;
    }

    public void setErrorMsgPromptType(String errorMsgPromptType) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.errorMsgPromptType = errorMsgPromptType;
    }

    public String getBusinessPreResult() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return businessPreResult;
    }

    public void setBusinessPreResult(String businessPreResult) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.businessPreResult = businessPreResult;
    }

    public int getIndex() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // This is a primitive int, so a response whose index was never set reports 0 rather than
        // null.
        return index;
    }

    public void setIndex(int index) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.index = index;
    }

    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Prints the raw fields, not the getter results. This lets a log tell a null flag from an
        // explicit false, and a missing prompt type from "0".
        return "PreCheckOfRecordResponse{" +
                "checkRealNameNumExceedsWarning=" + checkRealNameNumExceedsWarning +
                ", checkRealNameNumExceedsMax=" + checkRealNameNumExceedsMax +
                ", realNameObstructedErrorMsg='" + realNameObstructedErrorMsg + '\'' +
                ", isObstructed=" + isObstructed +
                ", obstructedErrorMsg='" + obstructedErrorMsg + '\'' +
                ", errorMsgPromptType='" + errorMsgPromptType + '\'' +
                ", businessPreResult='" + businessPreResult + '\'' +
                ", index=" + index +
                '}';
    }
}
