package com.brivitro.ztohand.utils;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.config.ClientConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class ValidationUtils {
    /**
     * 编码后的字符串表
     */
    private static final String encodedStrings = "~KD88PVtcU10pXFM=~KD88PVtcU117M30pXFMoPz1bXFNdezN9KQ==~KD88PVtcU117M30pXFMoPz1bXFNdezR9KQ==~Kg==~LQ==~MDE=~MDI=~Q09OVEFDVF9SVUxF~SURDQVJEX1JVTEU=~S0VZX05FVFdPUktQSE9ORV9SRUdVTEFS~TU9CSUxFX1JVTEU=~VEhJUkRfU09SVF9DT0RF~W2EtekEtWjAtOVx1NEUwMC1cdTlGQTUs77yM44CCLu+8gSFcLSMvKCnvvIjvvIlfXSs=~XjFbMy05XVswLTldezl9JA==~XjFbMy05XVswLTldezl9JHxeMFxkezIsM30tP1xkezcsOH0oLVxkKik/JHxeWzQsOF1cZHs5fSQ=~XjFbMy05XVswLTldezl9JHxeMVszLThdWzAtOVwtXXsxMX0kfF4oMFxkezIsM30tPyk/XGR7Nyw4fSgtXGQqKT8kfF5bNCw4XVswLTlcLV17OSwxMX0kfF4oODUyKT9bMC05XXs4fSQ=~XjFbMy05XVswLTldezl9JHxeMVszLTldLVswLTldezR9LVswLTldezR9JHxeKDBcZHsyLDN9LT8pXGR7Nyw4fSgtXGQqKT8kfF5bNCw4XVswLTlcLV17OSwxMX0kfF4oODUyLT8pWzAtOV17OH0k~XjFbMy05XVswLTldezl9JHxeMVszLTldWzAtOVwtXXsxMX0kfF4oMFxkezIsM30tPylcZHs3LDh9KC1cZCopPyR8Xls0LDhdWzAtOVwtXXs5LDExfSR8Xjk1MDEzWzAtOV17MTB9JA==~XjFbXCpdezEwfSR8XjFbXCpdezZ9WzAtOV17NH0k~XlsxLTldXGR7NX1bMS05XVxkezN9KCgwXGQpfCgxWzAtMl0pKSgoWzB8MXwyXVxkKXwzWzAtMV0pXGR7M30oWzAtOV18WHx4KSQ=~XlsxLTldXGR7N30oKDBcZCl8KDFbMC0yXSkpKChbMHwxfDJdXGQpfDNbMC0xXSlcZHszfSQ=~XltBLVowLTldezIsNH0k~Y2FyZEJpbGxSdWxl~aW50bEJpbGxSdWxl~c3VwcG9ydENoYXJhY3RlclJ1bGVzX2NsaWVudF9jb25maWc=~enR0X21vYmlsZV9ydWxlc19jbGllbnRfY29uZmln~";

    /**
     * Anchored 11-digit number starting with 1 and then 3 to 9. For example, "13800000000" matches
     * and "12000000000" does not, because its second digit is 2.
     */
    public static final String mobilePhonePattern =
            "^1[3-9][0-9]{9}$";

    /**
     * The star allows zero digits, so an empty string matches as well as "0123".
     */
    public static final String digitsPattern =
            "^[0-9]*$";

    /**
     * Not anchored and matches a single character. It is meant for find or replace over a string;
     * it matches any one character outside 0-9.
     */
    public static final String nonDigitPattern =
            "[^0-9]";

    /**
     * Only digits, 11 to 15 of them. An 11-digit mobile number matches, and a 16-digit string
     * fails.
     */
    public static final String elevenToFifteenDigitsPattern =
            "^[0-9]{11,15}$";

    /**
     * Up to 3 integer digits, optionally followed by a dot and 1 or 2 decimals. "123.45" matches;
     * "1234", "1.", ".5" and "1.234" all fail.
     */
    public static final String shortDecimalPattern =
            "(^[0-9]{1,3}$)|" +
                    "(^[0-9]{1,3}[\\.]{1}[0-9]{1,2}$)";

    /**
     * Same shape as shortDecimalPattern but allows up to 5 integer digits. "12345.6" matches and
     * "123456" fails.
     */
    public static final String decimalPattern =
            "(^[0-9]{1,5}$)|" +
                    "(^[0-9]{1,5}[\\.]{1}[0-9]{1,2}$)";

    private static final String DEFAULT_CONTACT_RULE =
            "^1[3-9][0-9]{9}$|^0\\d{2,3}-?\\d{7,8}(-\\d*)?$|^[4,8]\\d{9}$";
    private static final String DEFAULT_PRIVACY_PHONE_RULE =
            "^1[3-9][0-9]{9}$|^1[3-8][0-9\\-]{11}$|^(0\\d{2,3}-?)?\\d{7,8}(-\\d*)?$|^[4,8][0-9\\-]{9,11}$|^(852)?[0-9]{8}$";
    private static final String DEFAULT_APP_RULE =
            "^1[3-9][0-9]{9}$|^1[3-9]-[0-9]{4}-[0-9]{4}$|^(0\\d{2,3}-?)\\d{7,8}(-\\d*)?$|^[4,8][0-9\\-]{9,11}$|^(852-?)[0-9]{8}$";
    private static final String DEFAULT_NETWORK_PHONE_RULE =
            "^1[3-9][0-9]{9}$|^1[3-9][0-9\\-]{11}$|^(0\\d{2,3}-?)\\d{7,8}(-\\d*)?$|^[4,8][0-9\\-]{9,11}$|^95013[0-9]{10}$";
    private static final String MASKED_MOBILE_RULE = "^1[\\*]{10}$|^1[\\*]{6}[0-9]{4}$";
    private static final String ID_CARD_18_RULE =
            "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$";
    private static final String ID_CARD_15_RULE =
            "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    private static final String DEFAULT_SORT_CODE_RULE = "^[A-Z0-9]{2,4}$";
    private static final String DEFAULT_CHARACTER_RULE = "[a-zA-Z0-9\\u4E00-\\u9FA5,，。.！!\\-#/()（）_]+";

    private static String trim(String input) {
        return input == null ? "" : input.trim();
    }

    /**
     * 服务端下发的规则（启动时存入），没有时用默认规则
     */
    private static String rule(String key, String defaultRule) {
        String rule = ShareManager.getInstance().getString(key);
        return TextUtils.isEmpty(rule) ? defaultRule : rule;
    }

    private static boolean matchesBillRule(String billCode, String key) {
        if (TextUtils.isEmpty(billCode)) {
            return false;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("_key", key);
            String regular = (String) ZBus.callData(null, "zconfig/data/getBillRule", params);
            return !TextUtils.isEmpty(regular) && billCode.trim().matches(regular);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getAppKey(){
        String rule = ClientConfig.getInstance().getString(ClientConfig.zttMobileRulesClientConfig);
        return TextUtils.isEmpty(rule) ? DEFAULT_APP_RULE : rule;
    }
    /**
     * Applies an input restriction to the EditText
     *
     * @param ev The EditText to restrict
     */
    public static void applyInputFilter(final EditText ev) {
        ev.setFilters(new InputFilter[]{new TextInputFilter()});
    }

    /**
     * Reusable method for checking 11 digit numbers
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isElevenDigits(String input) {
        return matchesRegex(input, elevenDigitPattern);
    }

    /**
     * Reusable regex match method
     *
     * @param input   String to check
     * @param pattern Regex pattern
     * @return true if matches pattern, otherwise false
     */
    public static boolean matchesRegex(String input, String pattern) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        if (TextUtils.isEmpty(pattern)) {
            return true;
        }
        return Pattern.compile(pattern).matcher(input).matches();
    }

    public static String getSaltKey(){
        String rule = ShareManager.getInstance().getString("KEY_NETWORKPHONE_REGULAR");
        return TextUtils.isEmpty(rule) ? DEFAULT_NETWORK_PHONE_RULE : rule;
    }
    /**
     * Reusable method for checking letters and digits only
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isAlphanumeric(String input) {
        return matchesBillRule(input, "cardBillRule");
    }

    public static String getIvKey(){
        String rule = ClientConfig.getInstance().getString(ClientConfig.supportCharacterRulesClientConfig);
        return TextUtils.isEmpty(rule) ? DEFAULT_CHARACTER_RULE : rule;
    }
    /**
     * Reusable method for checking mobile phone numbers
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isMobileNumber(String input) {
        return matchesBillRule(input, "intlBillRule");
    }

    /**
     * Reusable method for checking digits only
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isDigitsOnly(String input) {
        return input != null && input.matches(digitsPattern);
    }

    /**
     * Reusable method for checking for non-digits
     *
     * @param input String to check
     * @return true if contains non-digit character, otherwise false
     */
    public static boolean hasNonDigit(String input) {
        return matchesRegex(trim(input), rule("MOBILE_RULE", mobilePhonePattern));
    }

    /**
     * Reusable method for checking 11-15 digit numbers
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isLongNumber(String input) {
        return matchesRegex(trim(input), DEFAULT_PRIVACY_PHONE_RULE);
    }

    /**
     * Reusable method for checking short decimals
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isShortDecimal(String input) {
        return matchesRegex(input, getIvKey());
    }

    /**
     * Reusable method for checking decimals
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isDecimal(String input) {
        return matchesRegex(trim(input), rule("CONTACT_RULE", DEFAULT_CONTACT_RULE));
    }

    public static String formatText(String str){
        return str == null ? "" : str.replace("-", "").trim();
    }
    /**
     * 验证字符串是否只有字母和数字组成
     */
    public static final String alphanumericPattern  =
            "^[A-Za-z0-9]+$";

    public static boolean isValidName(String name){
        String id = trim(name);
        String rule = ShareManager.getInstance().getString("IDCARD_RULE");
        if (!TextUtils.isEmpty(rule)) {
            return matchesRegex(id, rule);
        }
        return matchesRegex(id, id.length() == 15 ? ID_CARD_15_RULE : ID_CARD_18_RULE);
    }
    public static boolean isValidCode(String code){
        return matchesRegex(trim(code), rule("THIRD_SORT_CODE", DEFAULT_SORT_CODE_RULE));
    }
    public static String normalizeText(String text){
        String phone = formatText(text);
        if (matchesRegex(phone, MASKED_MOBILE_RULE) || !isDecimal(phone)) {
            return "";
        }
        return phone;
    }
    /**
     * 11位数字
     */
    public static final String elevenDigitPattern =
            "^[0-9]{11}$";
    public static boolean isValidPlate(String plate){
        return matchesRegex(trim(plate), alphanumericPattern);
    }

    public static String extractDigits(String text){
        return text == null ? "" : text.replaceAll("(?<=[\\S]{3})\\S(?=[\\S]{4})", "*");
    }
    public static String sanitizeInput(String text){
        return text == null ? "" : text.replaceAll("(?<=[\\S])\\S", "*");
    }
    public static String cleanText(String input){
        return input == null ? "" : input.replaceAll("(?<=[\\S]{3})\\S(?=[\\S]{3})", "*");
    }
}
