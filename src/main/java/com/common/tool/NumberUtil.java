/*
 * Normalises phone numbers between a dialable "cloud" form, an international string that starts
 * with "00" such as "008613912345678", and a display form such as "13912345678" or "+14155550100".
 * Each normaliser returns one of the PCED_* codes and leaves its output in a caller-supplied
 * StringBuffer, while the String wrappers turn any error into an empty string. A bare local number
 * can only be resolved once setAreaCode or setPrefAreaCode has stored an area code and local
 * length. A non-empty preferred code takes priority over the plain one in getCloudNumber(String).
 * getCloudNumber and getDisplayNumber call each other, so a change to either moves the results of
 * both.
 */
package com.common.tool;

import android.text.TextUtils;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class NumberUtil {
	
	/**
	 * Result codes; PCED_NO_ERR is the only success value, and callers compare against it rather
	 * than testing sign.
	 */
	public static final byte PCED_NO_ERR = 0;
	public static final byte PCED_INVALID_LEN = 1;
	public static final byte PCED_ILLEGAL_CHAR = 2;
	public static final byte PCED_NO_AREA_CODE = 3;
	public static final byte PCED_INVALID_NUM = 4;
	
	/**
	 * Empty preferred area code means "unset"; once non-empty it replaces AREA_CODE and
	 * TELEPHONE_LEN in getCloudNumber(String).
	 */
	private static String PREF_AREA_CODE = "";
	private static int PREF_TELEPHONE_LEN = 0;
	private static String AREA_CODE = "";
	private static int TELEPHONE_LEN = 0;
	/**
	 * Prefixes that isUnSupportNumber rejects unless the number is already +86/0086.
	 */
	private static ArrayList<String> SPECIAL_PREFIX_LIST = new ArrayList<String>();
	
	
	static {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		SPECIAL_PREFIX_LIST.add("00");
	}
	
	public NumberUtil() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
	}
	
	public static void setAreaCode(String areaCode, int telLen) {
		Exist.started();
		AREA_CODE = areaCode;
		TELEPHONE_LEN = telLen;
	}
	
	public static void setPrefAreaCode(String areaCode, int telLen) {
		Exist.started();
		PREF_AREA_CODE = areaCode;
		PREF_TELEPHONE_LEN = telLen;
	}
	
	/**
	 * True when src starts with either configured area code and dest does not, meaning src carries
	 * an area code that dest lacks; false if either string is empty.
	 */
	public static boolean hasAddAreaCode(String dest, String src) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		boolean result = false;
		
		if (!TextUtils.isEmpty(dest) && !TextUtils.isEmpty(src)) {
			if (!TextUtils.isEmpty(PREF_AREA_CODE)) {
				if (!dest.startsWith(PREF_AREA_CODE) && src.startsWith(PREF_AREA_CODE))
					result = true;
			}
			
			if (!TextUtils.isEmpty(AREA_CODE)) {
				if (!dest.startsWith(AREA_CODE) && src.startsWith(AREA_CODE))
					result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true as soon as path holds any character other than a digit, '-' or '+', so callers
	 * treat true as an illegal number.
	 */
	public static boolean hasLegalChar(String path) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		int len = path.length();
		boolean result = false;
		
		for (int i = 0; i < len; i++) {
			char c_tmp = path.charAt(i);
			
			if ((c_tmp < '0' || c_tmp > '9') 
					&& c_tmp != '-' 
					&& c_tmp != '+') {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	public static String getCloudNumber(String path) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String area_code = AREA_CODE;
		int tel_len = TELEPHONE_LEN;
		
		if (!TextUtils.isEmpty(PREF_AREA_CODE)) {
			area_code = PREF_AREA_CODE;
			tel_len = PREF_TELEPHONE_LEN;
		}
		
		return getCloudNumber(path, area_code, tel_len);
	}
	
	public static String getCloudNumber(String path,String area_code,int tel_len) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		StringBuffer str_num = new StringBuffer();
		
		// Any error code clears the buffer, so callers get "" rather than a half-normalised
		// number.
		if (PCED_NO_ERR != getCloudNumber(path, str_num, area_code, tel_len))
			str_num.delete(0, str_num.length());
		
		return str_num.toString();
	}
	
	public static String getDisplayNumber(String path) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return getDisplayNumber(path, false);
	}
	
	public static String getDisplayNumber(String path, boolean hasAreaCode) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		StringBuffer str_num = new StringBuffer();
		
		if (PCED_NO_ERR != getDisplayNumber(path, str_num, hasAreaCode))
			str_num.delete(0, str_num.length());
		
		return str_num.toString();
	}
	
	public static int getDisplayNumber(String path, StringBuffer str_num, boolean hasAreaCode) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		byte ret = PCED_NO_ERR;
		
		// With hasAreaCode the input is taken as already normalised; otherwise a bare local number
		// fails here with PCED_NO_AREA_CODE, because no area code is passed.
		if (hasAreaCode) {
			str_num.append(path);
		} else {
			ret = (byte) getCloudNumber(path, str_num, null, 0);
			
			if (PCED_NO_ERR != ret)
				return ret;
		}
		
		if (Tools.isStringEmpty(path)) {
			ret = PCED_INVALID_LEN;
		} else {
			if (path.startsWith("95")) {
				ret = PCED_NO_ERR;
			} else {
				// Swaps the leading "00" for "+", e.g. "008613912345678" becomes "+8613912345678";
				// China numbers then lose "+86" and landlines get a trunk "0", e.g. "+86755..."
				// becomes "0755...", while mobiles and 400/800 numbers are left bare.
				str_num.delete(0, 2);
				str_num.insert(0,"+");
				if(str_num.charAt(1) == '8'
						&& str_num.charAt(2) == '6'){
					str_num.delete(0, 3);
					String phonePrefix = str_num.substring(0, 1);
					if (isChinaMobile(str_num.toString())) {
						ret = PCED_NO_ERR;
					} 
					else{
						if (str_num.length() >= 3) {
							String str = str_num.substring(0, 3);
							
							if (str.equals("400") || str.equals("800")) {
								ret = PCED_NO_ERR;
								return ret;
							}
						}
						
						str_num.insert(0, "0");
						ret = PCED_NO_ERR;
					} 
				} else {
					ret = PCED_NO_ERR;
				}
			}
		}
		
		return ret;
	}
	
	public static int getCloudNumber(String path, StringBuffer str_num, String area_code, int tel_len) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		boolean add_86 = false;
		boolean add_1 = true;
		int ret = PCED_INVALID_LEN;
		
		if (!Tools.isStringEmpty(path)) {
			if (hasLegalChar(path)) {
				ret = PCED_ILLEGAL_CHAR;
			} else if (path.length() < 3) {
				ret = PCED_INVALID_LEN;
			} else {
				// The buffer is reset only on this path, so early error returns leave the caller's
				// buffer untouched.
				str_num.setLength(0);
				str_num.append(path);
				
				ret = PCED_INVALID_LEN;
				
				// Numbers beginning "95" are given the 0755 area code and then also get "0086"
				// below, because they start with neither '+' nor "00".
				if (path.startsWith("95"))
					str_num.insert(0, "0755");
				
				if (path.charAt(0) == '+') {
					add_86 = false;
					
					// "+0..." cannot be an international number, since a country code never starts
					// with 0.
					if (path.charAt(1) == '0') {
						ret = PCED_INVALID_NUM;
						return ret;
					}
					
					str_num.deleteCharAt(0);
					str_num.insert(0, "00");
				} else {
					if (path.charAt(0) == '0' && path.charAt(1) == '0') {
						add_86 = false;
					} else {
						add_86 = true;
						str_num.insert(0, "0086");
					}
				}
				
				do {
					if (str_num.length() < 6)
						break;
					
					// Numbers outside China only get the length check below
					if (str_num.charAt(2) == '8' && str_num.charAt(3) == '6') {
						// Mobiles must be exactly 0086 plus 11 digits: "13912345678" becomes
						// "008613912345678", length 15.
						if (isChinaMobile(str_num.toString())) {
							ret = str_num.length() == 15 ? PCED_NO_ERR : PCED_INVALID_LEN;
							break;
						}
						
						// Drops the domestic trunk "0", so "0086075512345678" becomes
						// "008675512345678"; add_1 marks numbers that had neither "0" nor a
						// country code.
						if (str_num.charAt(4) == '0') {
							add_1 = false;
							str_num.deleteCharAt(4);
						} else {
							add_1 = true;
						}
						
						if (str_num.length() >= 7) {
							String str = str_num.substring(4, 7);
							
							if (str.equals("400") || str.equals("800")) {
								// 400/800 service numbers must be 0086 plus 10 digits, which is
								// length 14.
								ret = str_num.length() == 14 ? PCED_NO_ERR : PCED_INVALID_LEN;
								break;
							}
						}
						
						// A bare local number is accepted only if its length equals tel_len; it is
						// then retried with the area code prefixed, e.g. "0755"+"12345678", which
						// takes the trunk-0 branch on the second pass.
						if (add_86 && add_1) {
							if (!TextUtils.isEmpty(area_code)) {
								if (path.length() == tel_len) {
									String str = area_code + path;
									ret = getCloudNumber(str, str_num, area_code, tel_len);
								} else {
									ret = PCED_INVALID_LEN;
								}
							} else {
								ret = PCED_NO_AREA_CODE;
							}
							
							break;
						}
						
						if(str_num.charAt(4) == '\0'){
							ret = PCED_INVALID_NUM;
							break;
						}
						else{
							// Converts back to display form, e.g. "075512345678", then looks up
							// the expected local length by a 3-digit and then a 4-digit area code;
							// the total is checked only when a positive length is found.
							String str = getDisplayNumber(str_num.toString(),true);
							if (str.length() < 4) {
								ret = PCED_INVALID_LEN;
								break;
							}
							String area = str.substring(0, 3);
							int tmp_len = AreaCodeHelper.findTelephoneLen(area);
							if(tmp_len <= 0 ){
								area = str.substring(0, 4);
								tmp_len = AreaCodeHelper.findTelephoneLen(area);
							}
							if(tmp_len > 0 ){
								if(str.length() != (area.length() + tmp_len)){
									ret = PCED_INVALID_LEN;
									break;
								}
							}
							
						}
					}
					
					
					
					// Numbers outside China are checked only against this upper bound and the
					// 6-character minimum.
					if (str_num.length() > 32) {
						ret = PCED_INVALID_LEN;
						break;
					}
					
					ret = PCED_NO_ERR;
				} while (false);
			}
		}
		
		return ret;
	}
	
	/**
	 * Reads the two digits after "0086", or the first two otherwise; true only for '1' followed by
	 * '3'-'9'. Strings too short to read keep the defaults '0','0' and give false.
	 */
	private static boolean isChinaMobile(String phone) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		boolean result = true;
		
		char c_1 = '0', c_2 = '0';
		
		if(phone.startsWith("0086")){
			if(phone.length() >= 6){
				c_1  = phone.charAt(4);
				c_2 = phone.charAt(5);
			}
		} else {
			if(phone.length() >= 2){
				c_1  = phone.charAt(0);
				c_2 = phone.charAt(1);
			}
		}
		
		if (c_1 != '1' || c_2 < '3' || c_2 > '9')
			result = false;
		
		return result;
	}
	
	public static boolean isChinaNumber(String phone){
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		if(phone.startsWith("0086"))
			return true;	
		return false;
	}
	
	/**
	 * Expects cloud form ("0086..."); runs the same rewrite as getDisplayNumber and returns true
	 * only for +86 landlines, so mobiles, 400/800 and non-China numbers all give false.
	 */
	public static boolean isChinaTelephoneNumber(String phone){
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		boolean result = false;
		StringBuffer str_num = new StringBuffer(phone);
		if(!TextUtils.isEmpty(phone)) {
			str_num.delete(0, 2);
			str_num.insert(0,"+");
			if(str_num.charAt(1) == '8' && str_num.charAt(2) == '6'){
				str_num.delete(0, 3);
				String phonePrefix = str_num.substring(0, 1);
				if (isChinaMobile(str_num.toString())) {
					result=false; // is china mobile number;
				} else{
					if (str_num.length() >= 3) {
						String str = str_num.substring(0, 3);
						
						if (str.equals("400") || str.equals("800")) {
							result=false;
							return result;
						}
					}
					
					str_num.insert(0, "0");
					result = true;
				}
				
			}
		}
		
		return result;
 	}
	
	/**
	 * A China number is always supported; "+1..." passes because only "00" is listed, while
	 * "001..." is rejected.
	 */
	public static boolean isUnSupportNumber(String path) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if(path.startsWith("+86") || path.startsWith("0086"))
			return false;
		
		for(String prefix : SPECIAL_PREFIX_LIST){
			if(path.startsWith(prefix))
				return true;
		}
		
		return false;
	}
}
