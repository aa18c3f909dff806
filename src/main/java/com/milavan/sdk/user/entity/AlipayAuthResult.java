/*
 * Parses a raw authorization result string into a status, a memo, a result body and the codes
 * found inside that body, and exposes them through read-only getters. The constructor does all the
 * parsing in two passes. First it splits the raw string on semicolons into key={value} segments.
 * Then it splits the result value on ampersands into key="value" pairs. Fields stay null when
 * their key is absent or the input is empty.
 */
package com.milavan.sdk.user.entity;

import android.text.TextUtils;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 支付宝授权结果类
 */
public class AlipayAuthResult implements Serializable {

	private static final long serialVersionUID = -3941257440821915419L;
	private String resultStatus;

	private String result;

	private String memo;

	private String resultCode;

	private String authCode;

	private String alipayOpenId;

	public AlipayAuthResult(String rawResult) {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		// Empty or null input leaves every field null and skips both passes.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		// Example: resultStatus={9000};memo={};result={auth_code="a1"&result_code="200"} yields
		// status 9000, an empty memo and the body auth_code="a1"&result_code="200".
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getResultParam(resultParam, "resultStatus");
			}
			if (resultParam.startsWith("result")) {
				result = getResultParam(resultParam, "result");
			}
			if (resultParam.startsWith("memo")) {
				memo = getResultParam(resultParam, "memo");
			}
		}
		// A result={...} segment is required by this point, because result is split without a null
		// check.
		String[] resultValue = result.split("&");
		for (String value : resultValue) {
			if (value.startsWith("alipay_open_id")) {
				alipayOpenId = getValue(value);
			}
			if (value.startsWith("auth_code")) {
				authCode = getValue(value);
			}
			if (value.startsWith("result_code")) {
				resultCode = getValue(value);
			}
		}
	}

	/**
	 * Returns the text between the first key={ and the last closing brace in the segment; for
	 * memo={} both indexes are 6, which gives an empty string.
	 */
	private String getResultParam(String content, String key) {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String prefix = key + "={";
		return content.substring(content.indexOf(prefix) + prefix.length(),
				content.lastIndexOf("}"));
	}

	/**
	 * Returns the text after the first =" up to the last quote, so auth_code="a1" gives a1; a pair
	 * without =" has no second element and throws.
	 */
	private String getValue(String content) {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String prefix = content.split("=\"")[1];
		return prefix.substring(0, prefix.lastIndexOf("\""));
	}

	/**
	 * @return the resultStatus
	 */
	public String getResultStatus() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return resultStatus;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return memo;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return result;
	}

	/**
	 * @return the resultCode
	 */
	public String getResultCode() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return resultCode;
	}

	/**
	 * @return the authCode
	 */
	public String getAuthCode() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return authCode;
	}

	/**
	 * @return the alipayOpenId
	 */
	public String getAlipayOpenId() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return alipayOpenId;
	}

	@Override public String toString() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return "AlipayAuthResult{" +
				"resultStatus='" + resultStatus + '\'' +
				", result='" + result + '\'' +
				", memo='" + memo + '\'' +
				", resultCode='" + resultCode + '\'' +
				", authCode='" + authCode + '\'' +
				", alipayOpenId='" + alipayOpenId + '\'' +
				'}';
	}
}
