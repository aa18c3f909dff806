/*
 * Checks codes against regular expressions fetched by key from the ZBus route
 * zconfig/data/getBillRule, with one lookup for each check call. The route-backed checks catch
 * exceptions from the lookup, the cast or the match, and return false in that case. allBillRule
 * sends electronic codes (as decided by elecBill) on to BillCodeRegexUtil through
 * isInternalElecBillCode. isStarUnion falls back to isStarUnionCardCode. isEBayCode uses a fixed
 * pattern and no lookup.
 */
package com.brivitro.base.utils;

import android.text.TextUtils;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 工具类：规则校验
 */
public class RuleUtil {

	/**
	 * 校验是否是所有的单号：电子面单和已知的面单
	 */
	public static boolean allBillRule(String billCode) {
		if (TextUtils.isEmpty(billCode)) {
			return false;
		}
		boolean flag = false;
		billCode = billCode.trim();
		LogUtil.log("allBillRule", billCode);
		
		// The allBillRule expression only gates the result. If it is empty, even an electronic
		// code returns false.
		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key", "allBillRule");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);
			if (!TextUtils.isEmpty(regular)) {
				if (elecBill(billCode)) {
					// Electronic codes are judged by BillCodeRegexUtil, not by the allBillRule
					// expression.
					flag = isInternalElecBillCode(billCode);
				} else {
					// String.matches needs the whole string to match. For example, "[0-9]{12}"
					// accepts "123456789012" but not "A123456789012".
					flag = billCode.matches(regular);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("RuleUtil","allBillRule Exception:" + e.getMessage());
		}
		return flag;
	}

	/**
	 * 传统单号匹配规则
	 */
	public static boolean isOrdBillRule(String billCode) {
		boolean flag = false;
		// Trimming comes before the empty check, so "   " becomes "" and returns false.
		billCode = billCode.trim();
		LogUtil.log("ordBillRule", billCode);
		
		if (TextUtils.isEmpty(billCode)) {
			return flag;
		}
		
		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key", "ordBillRule");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);

			if (!TextUtils.isEmpty(regular)) {
				flag = billCode.matches(regular);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 校验是否是电子面单规则
	 */
	public static boolean elecBill(String billCode) {
		boolean flag = false;
		// Trimming comes before the empty check, so whitespace-only input returns false.
		billCode = billCode.trim();
		
		if (TextUtils.isEmpty(billCode)) {
			return flag;
		}
		
		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key", "elecBill");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);
			if (!TextUtils.isEmpty(regular)) {
				flag = billCode.matches(regular);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("RuleUtil","elecBill Exception:" + e.getMessage());
		}
		return flag;
	}

	public static boolean goodsPayRule(String billCode) {
		boolean flag = false;
		String code = billCode.trim();
		
		// the emptiness check is made on the untrimmed value
		if (TextUtils.isEmpty(billCode)) {
			return flag;
		}
		
		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key", "goodsPayRule");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);

			if (!TextUtils.isEmpty(regular)) {
				// The trimmed code is matched. For example, "   " passes the empty check and "" is
				// then tested against the rule.
				flag = code.matches(regular);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("RuleUtil","goodsPayRule Exception:" + e.getMessage());
		}
		return flag;
	}

	/**
	 * 校验目的地码的匹配性
	 */
	public static boolean toBillRule(String billCode) {
		// No trimming here, so surrounding spaces make the match fail unless the rule allows them.
		boolean flag = false;
		
		if (TextUtils.isEmpty(billCode)) {
			return flag;
		}
		
		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key", "toBillRule");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);
			if (!TextUtils.isEmpty(regular)) {
				flag = billCode.matches(regular);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("RuleUtil","toBillRule:" + e.getMessage());
		}
		return flag;
	}

	public static boolean isReturnCode(String billCode) {
		if (TextUtils.isEmpty(billCode)) {
			return false;
		}
		
		boolean flag = false;
		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key", "returnBillRule");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);

			// The rule is not checked for emptiness first. A null rule makes matches throw, and
			// the catch turns that into false.
			flag = billCode.matches(regular);
		} catch (Exception e) {

		}
		return flag;
	}

	public static boolean isSpeedDispBill(String billCode) {
		if (TextUtils.isEmpty(billCode)) {
			return false;
		}
		
		boolean flag = false;

		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key", "speedDispBill");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);
			
			flag = billCode.matches(regular);
		} catch (Exception e) {

		}
		return flag;
	}

	public static boolean isCardBill(String billCode) {
		if (TextUtils.isEmpty(billCode)) {
			return false;
		}
		
		boolean flag = false;
		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key", "cardBillRule");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);
			flag = billCode.matches(regular);
		} catch (Exception e) {

		}
		return flag;
	}
	/**
	 * 校验内部电子面单号
	 */
	public static boolean isInternalElecBillCode(String billCode) {
		// Delegates entirely, with no trimming or empty check here.
		return BillCodeRegexUtil.validateBillCode(billCode);
	}
	/**
	 * 是否为袋子规则
	 */
	public static boolean isBagRule(String billCode) {
		if (TextUtils.isEmpty(billCode)) {
			return false;
		}
		boolean flag = false;
		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key", "bagRule");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);
			flag = billCode.matches(regular);
		} catch (Exception e) {

		}
		return flag;
	}



	/**
	 * 只判断是否由数字和字母组成
	 */
	public static boolean isEBayCode(String code) {
		if (TextUtils.isEmpty(code)) {
			return false;
		}

		boolean flag = false;
		try {
			// Only ASCII letters and digits are accepted. For example, "AB12" is true, while
			// "AB-12" and "中1" are false.
			flag = code.matches("^[A-Za-z0-9]+$");
		} catch (Exception e) {

		}

		return flag;
	}

	/**
	 * 是否是星联码
	 */
	public static boolean isStarUnionCode(String starUnionCode){
		if(TextUtils.isEmpty(starUnionCode)){
			return false;
		}

		boolean flag = false;
		try {

			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key","starAirUnion");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);

			flag = starUnionCode.matches(regular);
		} catch (Exception e) {}

		return flag;
	}


	/**
	 * 是否是星联码卡扣
	 */
	public static boolean isStarUnionCardCode(String cardStarUnionCode){
		if(TextUtils.isEmpty(cardStarUnionCode)){
			return false;
		}

		boolean flag = false;
		try {

			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key","starAirUnionCardBillRule");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);

			flag = cardStarUnionCode.matches(regular);
		} catch (Exception e) {}

		return flag;
	}

	/**
	 * 是否是星联或星联的卡扣
	 */
	public static boolean isStarUnion(String codeStar){
		if(TextUtils.isEmpty(codeStar)){
			return false;
		}

		boolean flag = false;
		try {
			Map<String, Object> dataMaps = new HashMap<>();
			dataMaps.put("_key","starAirUnion");
			String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", dataMaps);

			// Uses the same starAirUnion key as isStarUnionCode. When that does not match, the
			// card rule is tried with its own lookup, so either rule can make the result true.
			flag = codeStar.matches(regular);

			if(!flag){
				flag = isStarUnionCardCode(codeStar);
			}

		} catch (Exception e) {
			// The card check is also tried when the starAirUnion lookup or match throws.
			flag = isStarUnionCardCode(codeStar);
		}

		return flag;
	}

}
