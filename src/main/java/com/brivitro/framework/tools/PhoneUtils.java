/*
 * Phone-number helpers: two ways to start a call, and regex checks plus a display formatter for
 * numbers. The call helpers start activities from AppUtils.application, which must already be set,
 * with FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a non-Activity context.
 * callPhone picks between the two call helpers by checking the runtime permission. Every check
 * goes through matchesPattern, which returns false for null or empty input before String.matches
 * runs a whole-string match.
 */
package com.brivitro.framework.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class PhoneUtils {
    public PhoneUtils() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    /**
     * 跳转到拨号界面
     *
     * @param phone 电话号码
     */
    public static void dial(String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // The number is appended to "tel:" as given; any failure to start the dialer is
            // printed and ignored.
            AppUtils.application.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有拨号权限时直接拨号，否则跳转到拨号界面
     *
     * @param activity 上下文
     * @param phone    电话号码
     */
    public static void callPhone(final Activity activity, String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A direct call is placed only on API 23+ with a non-null activity that holds CALL_PHONE
        // at runtime; every other case, including older releases, falls back to opening the
        // dialer.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = activity.checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                directCall(phone);
                return;
            }
        }
        dial(phone);
    }

    /**
     * 直接拨号
     */
    public static void directCall(String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Unlike dial, this is not caught, so a failure to start the call, such as missing
        // CALL_PHONE, reaches the caller.
        AppUtils.application.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 是否是部分脱敏电话
     *
     * @param phone 待验证电话
     */
    public static boolean isMaskedPhone(String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A 1, six asterisks, then four digits, e.g. "1******1234".
        return matchesPattern(phone, "^1[\\*]{6}[0-9]{4}$");
    }

    /**
     * 是否是全部脱敏电话
     *
     * @param phone 待验证电话
     */
    public static boolean isFullyMaskedPhone(String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A 1 followed by exactly ten asterisks, 11 characters in all.
        return matchesPattern(phone, "^1[\\*]{10}$");
    }

    /**
     * 验证是否是手机号
     *
     * @param phone 手机号
     */
    public static boolean isPhoneDigits11(String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Exactly 11 digits starting with 1; the second digit is not restricted, unlike in
        // isMobile.
        return matchesPattern(phone, "^1[0-9]{10}$");
    }

    /***
     *  验证是否是手机号(含固定电话)
     */
    public static boolean isPhoneNumber(String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Three alternatives: a mobile number as in isMobile; a landline with an optional area
        // code of 0 plus two or three digits, an optional hyphen, then 7 to 8 digits and an
        // optional "-extension", e.g. "010-12345678"; or a 10-character form such as "4001234567".
        return matchesPattern(phone, "^1[3-9][0-9]{9}$|^(0\\d{2,3}-?)?\\d{7,8}(-\\d*)?$|^[4,8]\\d{9}$");
    }

    /***
     * 验证是否为数字
     */
    public static boolean isDigits(String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The pattern allows the empty string, but matchesPattern rejects it first, so "" gives
        // false.
        return matchesPattern(phone, "[0-9]*");
    }

    /***
     *  验证是否是手机(非固定电话)
     */
    public static boolean isMobile(String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A 1, then a digit from 3 to 9, then nine more digits, e.g. "13812345678".
        return matchesPattern(phone, "^1[3-9][0-9]{9}$");
    }


    /**
     * 格式化手机号
     *
     * @param phone 源手机号
     * @return 格式化后的手机
     */
    public static String formatPhone(String phone) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null or empty gives "", and inputs shorter than 11 come back unchanged.
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else if (phone.length() >= 11) {
            StringBuilder sb = new StringBuilder(phone);
            if (!TextUtils.isEmpty(phone)) {
                // Inserting at 7 before 3 keeps the second index valid: "13812345678" becomes
                // "1381234-5678", then "138-1234-5678". Characters beyond 11 stay at the end.
                sb.insert(7, "-");
                sb.insert(3, "-");
            }
            return sb.toString();
        }
        return phone;
    }


    /**
     * 正则表达式，是否匹配
     *
     * @param str 源字符串
     * @param pat 正则表达
     * @return 是否匹配
     */
    public static boolean matchesPattern(String str, String pat) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null or empty string or pattern means no match, so callers never get an exception from
        // these checks.
        if (str == null || "".equals(str) || pat == null || "".equals(pat)) {
            //参数不合法！
            return false;
        }
        return str.matches(pat);
    }

}
