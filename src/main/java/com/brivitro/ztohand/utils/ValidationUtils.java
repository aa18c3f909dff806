package com.brivitro.ztohand.utils;

import android.widget.EditText;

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

    public static String getAppKey(){
        return (String) com.security.inner.enhance.x.l(16777346);
    }
    /**
     * Applies an input restriction to the EditText
     *
     * @param ev The EditText to restrict
     */
    public static void applyInputFilter(final EditText ev) {
        com.security.inner.enhance.x.v(16777347, ev);
    }

    /**
     * Reusable method for checking 11 digit numbers
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isElevenDigits(String input) {
        return com.security.inner.enhance.x.z(16777348, input);
    }

    /**
     * Reusable regex match method
     *
     * @param input   String to check
     * @param pattern Regex pattern
     * @return true if matches pattern, otherwise false
     */
    public static boolean matchesRegex(String input, String pattern) {
        return com.security.inner.enhance.x.z(16777349, input, pattern);
    }

    public static String getSaltKey(){
        return (String) com.security.inner.enhance.x.l(16777350);
    }
    /**
     * Reusable method for checking letters and digits only
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isAlphanumeric(String input) {
        return com.security.inner.enhance.x.z(16777351, input);
    }

    public static String getIvKey(){
        return (String) com.security.inner.enhance.x.l(16777352);
    }
    /**
     * Reusable method for checking mobile phone numbers
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isMobileNumber(String input) {
        return com.security.inner.enhance.x.z(16777353, input);
    }

    /**
     * Reusable method for checking digits only
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isDigitsOnly(String input) {
        return com.security.inner.enhance.x.z(16777354, input);
    }

    /**
     * Reusable method for checking for non-digits
     *
     * @param input String to check
     * @return true if contains non-digit character, otherwise false
     */
    public static boolean hasNonDigit(String input) {
        return com.security.inner.enhance.x.z(16777355, input);
    }

    /**
     * Reusable method for checking 11-15 digit numbers
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isLongNumber(String input) {
        return com.security.inner.enhance.x.z(16777356, input);
    }

    /**
     * Reusable method for checking short decimals
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isShortDecimal(String input) {
        return com.security.inner.enhance.x.z(16777357, input);
    }

    /**
     * Reusable method for checking decimals
     *
     * @param input String to check
     * @return true if valid, otherwise false
     */
    public static boolean isDecimal(String input) {
        return com.security.inner.enhance.x.z(16777358, input);
    }

    public static String formatText(String str){
        return (String) com.security.inner.enhance.x.l(16777359, str);
    }
    /**
     * 验证字符串是否只有字母和数字组成
     */
    public static final String alphanumericPattern  =
            "^[A-Za-z0-9]+$";

    public static boolean isValidName(String name){
        return com.security.inner.enhance.x.z(16777360, name);
    }
    public static boolean isValidCode(String code){
        return com.security.inner.enhance.x.z(16777361, code);
    }
    public static String normalizeText(String text){
        return (String) com.security.inner.enhance.x.l(16777362, text);
    }
    /**
     * 11位数字
     */
    public static final String elevenDigitPattern =
            "^[0-9]{11}$";
    public static boolean isValidPlate(String plate){
        return com.security.inner.enhance.x.z(16777363, plate);
    }

    public static String extractDigits(String text){
        return (String) com.security.inner.enhance.x.l(16777364, text);
    }
    public static String sanitizeInput(String text){
        return (String) com.security.inner.enhance.x.l(16777365, text);
    }
    public static String cleanText(String input){
        return (String) com.security.inner.enhance.x.l(16777366, input);
    }
}
