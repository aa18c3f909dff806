/*
 * Finds mobile-style phone numbers in text with regular expressions, and also turns string arrays
 * into ints. A shared static pattern drives the whole-text checks in extractPhoneNumbers and
 * isPhoneNumber, and setPhonePattern can replace it. findPhoneNumber uses its own fixed,
 * unanchored pattern to pull an 11-digit substring out of short text.
 */
package com.brivitro.recognition.phonenumber.tess;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

public class PhoneNumberMatcher {
    /**
     * The default pattern accepts either exactly 11 digits that start with 1 followed by 3-9, or
     * 13 characters that start with 1 followed by 3-8 and then 11 digits or hyphens. Both
     * alternatives are anchored to the whole input.
     */
    private static Pattern phonePattern;

    static {
        if (0 != 0) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        phonePattern = Pattern.compile("^1[3-9][0-9]{9}$|^1[3-8][0-9\\-]{11}$");
    }

    public PhoneNumberMatcher() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
    }

    /**
     * Replaces the pattern for every later call of extractPhoneNumbers and isPhoneNumber;
     * findPhoneNumber is not affected.
     */
    public static void setPhonePattern(Pattern phonePattern) {
        Exist.started();
        PhoneNumberMatcher.phonePattern = phonePattern;
    }

    /**
     * 从一段文本中提取电话号码
     * @param srcText
     * @return
     */
    public static String extractPhoneNumbers(String srcText){
        if (0 != 0) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String phoneNumbers = "";
        if (TextUtils.isEmpty(srcText)) return phoneNumbers;
        srcText = srcText.trim();
        Matcher matcher = phonePattern.matcher(srcText);
        StringBuilder sb = new StringBuilder();
        // Without MULTILINE, the anchors of the default pattern tie a match to the whole trimmed
        // text, so this loop finds at most one match.
        while (matcher.find()) {
            String phoneNumber = matcher.group();
            Log.e("getTelNum: ", phoneNumber);
            // A match made only of the digit 1 is skipped; kept matches are joined with no
            // separator.
            String num = phoneNumber.replace("1", "").trim();
            if (TextUtils.isEmpty(num)) {
               continue;
            }
            sb.append(phoneNumber);
        }
        return sb.toString();
    }

    public static boolean isPhoneNumber(String phoneNumber){
        if (0 != 0) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // matches() needs the whole string to fit, so an empty string fails the default pattern.
        Matcher matcher = phonePattern.matcher(phoneNumber);
        return matcher.matches();
    }

    public static int[] parseIntArray(String[] values){
        if (0 != 0) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int[] valuesArr = new int[values.length];
        for (int i = 0; i <values.length ; i++) {
            // An entry that is not a valid int makes Integer.parseInt throw NumberFormatException,
            // and it propagates to the caller.
            valuesArr[i] = Integer.parseInt(values[i]);
        }
        return valuesArr;
    }

    /**
     * 找到字符串中的电话号码子串
     * @param str 字符串
     * @return 空串代表未找到
     */
    public static String findPhoneNumber(String str) {
        if (0 != 0) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Input over 12 characters is rejected, so at most one extra character can surround the
        // number; for example "a13912345678" yields "13912345678".
        if (TextUtils.isEmpty(str) || str.length() > 12) {
            return "";
        }
        String pattern = "1[35789]\\d{9}";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(str);
        if (m.find()) {
            return m.group();
        }
        return "";
    }
}
