/*
 * Checks waybill codes against regex patterns held in the RuleResponse that
 * ShareManager.getInstance().getRule() returns. Most checks read that rule again on each call and
 * keep no state of their own. allBillRule combines elecBill and isInternalElecBillCode. For
 * non-null input, each rule-based check returns false when getRule yields null. Exceptions from
 * matching, such as a malformed stored pattern, are caught and also yield false.
 */
package com.brivitro.zto_hand_data_center.utils;

import android.text.TextUtils;

import com.brivitro.base.app.Log;
import com.brivitro.zto_hand_data_center.sp.RuleResponse;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

import pnf.this_.object.does.not.Exist;

/**
 * Desc:    规则工具类
 */
public class RuleUtil {

    public RuleUtil() {
        Exist.started();
    }

    /**
     * 判断是否符合全部单号规则
     * @param billCode 单号
     * @return 是否匹配
     */
    public static boolean allBillRule(String billCode) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null or empty input returns false before trimming. A whitespace-only code such as "  "
        // passes this check, becomes "" after the trim, and is then matched.
        if (TextUtils.isEmpty(billCode)) return false;
        boolean mathchs = false;
        billCode = billCode.trim();
        Log.d("allBillRule", billCode);
        try{
            RuleResponse rule = ShareManager.getInstance().getRule();
            if (rule != null && !TextUtils.isEmpty(rule.getAllBillRule())) {
                String allBillRule = rule.getAllBillRule();
                // Codes that match the electronic-bill pattern are judged only by
                // BillCodeRegexUtil.validateBillCode, not by allBillRule. An electronic code that
                // fails that validation therefore returns false even if allBillRule would accept
                // it. elecBill fetches the rule a second time.
                if (elecBill(billCode)){
                    mathchs = isInternalElecBillCode(billCode);
                } else {
                    mathchs = billCode.matches(allBillRule);
                }
            }
        }catch (Exception e){
            // Reached when, for example, the stored pattern is not valid regex and matches throws
            // PatternSyntaxException; mathchs keeps its false value.
            e.printStackTrace();
            Log.d("RuleUtil", "allBillRule Exception:" +e.getMessage());
        }

        return mathchs;
    }
    public static boolean isOrdBillRule(String billCode) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean result = false;
        // The trim comes before the empty test, so billCode must be non-null. "  " trims to "" and
        // returns false.
        billCode = billCode.trim();
        Log.d("ordBillRule", billCode);
        if (!TextUtils.isEmpty(billCode)) {
            try{
                RuleResponse rule = ShareManager.getInstance().getRule();
                if (rule != null && !TextUtils.isEmpty(rule.getAllBillRule())) {
                    // String.matches must match the whole trimmed code, not a substring of it.
                    result = billCode.matches(rule.getOrdBillRule());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }
    /*检验电子面单*/
    public static boolean elecBill(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean result = false;
        // Same trim-first order as isOrdBillRule, so a null code must not be passed here.
        billCode  = billCode.trim();
        if (!TextUtils.isEmpty(billCode)) {
            try {
                RuleResponse rule = ShareManager.getInstance().getRule();
                if (rule != null && !TextUtils.isEmpty(rule.getElecBill())) {
                    result = (billCode.matches(rule.getElecBill()));
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.d("RuleUtil", "elecBill Exception:" +e.getMessage());
            }
        }
        return result;
    }

    /**
     * 货款规则校验
     */
    public static boolean goodsPayRule(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean result = false;
        String trimmed = billCode.trim();
        // 空判断针对未去空格的原始单号
        if (!TextUtils.isEmpty(billCode)) {
            try {
                RuleResponse rule = ShareManager.getInstance().getRule();
                if (rule != null && !TextUtils.isEmpty(rule.getGoodsPayRule())) {
                    // Because the empty test uses the raw code, "   " gets this far and "" is
                    // matched. The result then depends on whether the goods-pay pattern accepts an
                    // empty string.
                    result = (trimmed.matches(rule.getGoodsPayRule()));
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.d("RuleUtil", "goodsPayRule Exception:" +e.getMessage());
            }
        }
        return result;
    }

    /**
     * 校验单号是否匹配 toBillRule 规则
     * @param billCode 单号
     * @return 是否匹配
     */
    public static boolean toBillRule(String billCode) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // No trim is done here, so " 123" is matched with its leading space and fails any pattern
        // that excludes whitespace.
        if (TextUtils.isEmpty(billCode)) return false;
        boolean mathchs = false;

        try{
            RuleResponse rule = ShareManager.getInstance().getRule();
            if (rule != null && !TextUtils.isEmpty(rule.getToBillRule())) {
                mathchs = billCode.matches(rule.getToBillRule());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d("RuleUtil", "toBillRule:" +e.getMessage());
        }
        return mathchs;
    }

    /**
     * 是否是退货单
     */
    public static boolean isReturnCode(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(billCode)) return false;
        // The rule is fetched outside the try. A null rule makes rule.getReturnBillRule() throw
        // NullPointerException inside it, so the method returns false, as it does for a null or
        // malformed pattern.
        RuleResponse rule = ShareManager.getInstance().getRule();
        try {
            return billCode.matches(rule.getReturnBillRule());
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isSpeedDispBill(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(billCode)) return false;
        // Null handling is the same as in isReturnCode: a null rule or pattern ends in the catch
        // and returns false.
        RuleResponse rule = ShareManager.getInstance().getRule();
        try {
            return billCode.matches(rule.getSpeedDispBill());
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isCardBill(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(billCode)) return false;
        // Null handling is the same as in isReturnCode.
        RuleResponse rule = ShareManager.getInstance().getRule();
        try {
            return billCode.matches(rule.getCardBillRule());
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isInternalElecBillCode(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // There is no empty or null check here; how those inputs are handled depends on
        // BillCodeRegexUtil.
        return BillCodeRegexUtil.validateBillCode(billCode);
    }
    /*是否符合包号规则*/
    public static boolean isBagRule(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(billCode)) return false;
        // Null handling is the same as in isReturnCode.
        RuleResponse rule = ShareManager.getInstance().getRule();
        try {
            return billCode.matches(rule.getBagRule());
        } catch (Exception ignored) {
            return false;
        }
    }


    /**
     * 是否是EBAY单号
     */
    public static boolean isEBayCode(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(billCode)) return false;
        try {
            // This fixed pattern needs no stored rule. "AB12" matches; "AB-12" and "AB 12" do not.
            return billCode.matches("^[A-Za-z0-9]+$");
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 是否是星联单号
     */
    public static boolean isStarUnionCode(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The rule is read before the empty check, unlike the sibling methods, but the results are
        // the same.
        RuleResponse rule = ShareManager.getInstance().getRule();
        if (TextUtils.isEmpty(billCode)) return false;
        try {
            return billCode.matches(rule.getStarAirUnion());
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 是否是星联卡单号
     */
    public static boolean isStarUnionCardCode(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(billCode)) return false;
        RuleResponse rule = ShareManager.getInstance().getRule();
        try {
            return billCode.matches(rule.getStarAirUnionCardBillRule());
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 是否是星联单号或星联卡单号
     */
    public static boolean isStarUnion(String billCode){
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(billCode)) return false;
        RuleResponse rule = ShareManager.getInstance().getRule();
        try {
            // The || short-circuits, so isStarUnionCardCode runs only when the star-union pattern
            // does not match.
            return billCode.matches(rule.getStarAirUnion()) || isStarUnionCardCode(billCode);
        } catch (Exception e) {
            // If the first match throws, for example because the rule or its pattern is null, the
            // card check still decides. That check catches the same failures and returns false.
            return isStarUnionCardCode(billCode);
        }
    }


}
