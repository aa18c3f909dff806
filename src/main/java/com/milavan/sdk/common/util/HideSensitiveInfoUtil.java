/*
 * Masks personal values for display: Chinese names, mobile numbers, email addresses and accounts
 * that may be either. Each masking method returns its input unchanged when StringUtil.isBlank
 * reports it blank. hideChineseName and hideMobile compute a start and end index and call
 * replaceStr, which writes one "*" per masked character. hideEmail rebuilds the address itself,
 * and hideAlipayAccount only routes to hideEmail or hideMobile; main prints sample results for
 * each case.
 */
package com.milavan.sdk.common.util;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 隐藏敏感信息，包括用户名、手机、邮箱地址等。
 */
public class HideSensitiveInfoUtil{

	public HideSensitiveInfoUtil() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
	}

	/**
	 * 隐藏中文名称
	 * 规则：2个字、3个字的用*代替姓，4到6个字只保留最后两个字，7个字及以上保留第一个字和最后两个字
	 */
	public static String hideChineseName(String realName){
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Length picks the masked range: 2 or 3 characters mask index 0 ("宋小宝" becomes "*小宝"), 4
		// to 6 mask all but the last two ("宋小宝是" becomes "**宝是"), and 7 or more keep the first and
		// last two ("宋小宝就是你啦" becomes "宋****你啦"). A single character falls through unchanged.
		if(!StringUtil.isBlank(realName)){
			if(realName.length() >= 2 && realName.length() <= 3){
				realName = replaceStr(realName, 0, 1, "*");
			}else if(realName.length() > 3 && realName.length() <= 6){
				realName = replaceStr(realName, 0, realName.length()-2, "*");
			}else if(realName.length() > 6){
				realName = replaceStr(realName, 1, realName.length()-2, "*");
			}
		}

		return realName;
	}

	/**
	 * 隐藏手机号码
	 */
	public static String hideMobile(String accountMobile){
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if(!StringUtil.isBlank(accountMobile)){
			// An 11-character value keeps the first 3 and last 4 characters ("13000000000" becomes
			// "130****0000"), and an 8-character value keeps the first 2 and last 2 ("90000000"
			// becomes "90****00"). Values of any other length are returned unchanged.
			if(accountMobile.length() == 11){
				accountMobile = replaceStr(accountMobile, 3, accountMobile.length() - 4, "*");
			}else if(accountMobile.length() == 8){
				accountMobile = replaceStr(accountMobile, 2, accountMobile.length() - 2, "*");
			}
		}

		return accountMobile;
	}


	/**
	 * 隐藏支付宝帐户信息
	 */
	public static String hideAlipayAccount(String accountNo){
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if(!StringUtil.isBlank(accountNo)){
			// 支付宝账户信息2种，手机号码，邮箱地址
			// 邮箱地址
			if(accountNo.contains("@")){
				accountNo = hideEmail(accountNo);
			}else if(accountNo.trim().matches("^[0-9]*$")){ // 手机号码
				accountNo = hideMobile(accountNo);
			}
		}

		return accountNo;
	}

	/**
	 * 隐藏邮箱地址，只保留@前面的前3个字符，比如abcd@163.com隐藏为abc***@163.com
	 */
	public static String hideEmail(String accountEmail){
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if(!StringUtil.isBlank(accountEmail)){
			String[] strArr = accountEmail.split("@");
			StringBuilder sb = new StringBuilder();
			if(strArr[0].length() < 3){
				sb.append(strArr[0]);
			}else{
				sb.append(strArr[0].substring(0, 3));
			}
			sb.append("***@").append(strArr[1]);
			accountEmail = sb.toString();
		}

		return accountEmail;
	}

	/**
	 * 将字符串更换成新字符串.
	 * @param content 原始字符串.
	 * @param start 新字符串开始位置，必须大于等于0.
	 * @param end 新字符串结束位置，对应原始字符串的位置，必须大于start，可等于原始字符串的长度.
	 * @param replacingStr 用来替换的字，比如xx
	 */
	private static String replaceStr(String content, int start, int end, String replacingStr){
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		StringBuilder strBuilder = new StringBuilder(content.length());

		// Each index from start up to but not including end contributes one copy of replacingStr,
		// and indices outside that range keep their character. So "abcdef" with start 1, end 4 and
		// "*" gives "a***ef", and the output is longer than the input when replacingStr has more
		// than one character.
		for(int i=0;i<content.length();i++){
			if(i >= 0 && i < start){
				strBuilder.append(content.charAt(i));
			}
			if(i >= start && i < end){
				strBuilder.append(replacingStr);
			}
			if(i >= end){
				strBuilder.append(content.charAt(i));
			}
		}

		return strBuilder.toString();
	}

	public static void main(String[] args){
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
        /* 姓名 */
		System.out.println("null的:" + HideSensitiveInfoUtil.hideChineseName(null));
		// Covers the length boundaries of each rule, including lengths that fall through
		// unchanged.
		System.out.println("空的:" + HideSensitiveInfoUtil.hideChineseName(""));
		System.out.println("一个字:" + HideSensitiveInfoUtil.hideChineseName("宋"));
		System.out.println("两个字:" + HideSensitiveInfoUtil.hideChineseName("宋小"));
		System.out.println("三个字:" + HideSensitiveInfoUtil.hideChineseName("宋小宝"));
		System.out.println("四个字:" + HideSensitiveInfoUtil.hideChineseName("宋小宝是"));
		System.out.println("五个字:" + HideSensitiveInfoUtil.hideChineseName("宋小宝是你"));
		System.out.println("六个字:" + HideSensitiveInfoUtil.hideChineseName("宋小宝是你吗"));
		System.out.println("七个字:" + HideSensitiveInfoUtil.hideChineseName("宋小宝就是你啦"));
		System.out.println("------------------------------------------");

        /* 手机 */
        /* 大陆是11位，澳门、香港是8位 */
		System.out.println("大陆手机号:" + HideSensitiveInfoUtil.hideMobile("13000000000"));
		System.out.println("香港、澳门手机号:" + HideSensitiveInfoUtil.hideMobile("90000000"));
		System.out.println("------------------------------------------");

        /* 邮箱 */
		System.out.println("邮箱@前只有1个字符:" + HideSensitiveInfoUtil.hideEmail("t@163.com"));
		System.out.println("邮箱@前只有2个字符:" + HideSensitiveInfoUtil.hideEmail("tt@163.com"));
		System.out.println("邮箱@前只有3个字符:" + HideSensitiveInfoUtil.hideEmail("ttt@163.com"));
		System.out.println("邮箱@前只有4个字符:" + HideSensitiveInfoUtil.hideEmail("tttt@163.com"));
		System.out.println("------------------------------------------");

        /* 支付宝帐号 */
		System.out.println("支付宝是手机号:" + HideSensitiveInfoUtil.hideAlipayAccount("13000000000"));
		System.out.println("支付宝是邮箱:" + HideSensitiveInfoUtil.hideAlipayAccount("hello@163.com"));
	}
}
