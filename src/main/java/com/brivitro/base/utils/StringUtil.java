package com.brivitro.base.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串与数字转换工具：转换失败给默认值，不抛异常
 */
public class StringUtil {
    private static final Pattern BRACKETS = Pattern.compile("[(（]([^()（）]*)[)）]");

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean notEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * null 转成空串
     */
    public static String handleEmptySting(String text) {
        return isEmpty(text) ? "" : text;
    }

    public static String getText(TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    public static int str2Int(String text) {
        return str2Int(text, 0);
    }

    public static int str2Int(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long str2Long(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double str2Double(String text) {
        return str2Double(text, 0.0);
    }

    public static double str2Double(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 数字去掉多余的 0：1.50 → "1.5"，2.0 → "2"
     */
    public static String double2Str(double value) {
        return new DecimalFormat("0.##########").format(value);
    }

    public static String double2Str(Double value, String defaultText) {
        return value == null ? defaultText : double2Str(value.doubleValue());
    }

    public static String double2Str(String value) {
        return isEmpty(value) ? "" : double2Str(str2Double(value));
    }

    /**
     * 保留 scale 位小数，多出的位直接舍去（不进位）：2, "1.239" → "1.23"
     */
    public static String double2StrWithoutCarry(int scale, String value) {
        if (isEmpty(value)) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String double2StrWithoutCarry(int scale, double value) {
        return double2StrWithoutCarry(scale, BigDecimal.valueOf(value).toPlainString());
    }

    /**
     * 两位小数（四舍五入）
     */
    public static String doubleWithTwoDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String doubleWithTwoDecimal(String value) {
        return doubleWithTwoDecimal(str2Double(value));
    }

    public static long double2Long(double value) {
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    public static int double2Int(double value) {
        return (int) double2Long(value);
    }

    public static int double2Int(String value) {
        return double2Int(str2Double(value));
    }

    /**
     * 去掉打印模板里会断开内容的换行、制表符和引号
     */
    public static String replaceSpecialChar(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[\\r\\n\\t]", " ").replace("\"", "").replace("\\", "");
    }

    /**
     * 取出所有括号（中英文）里的内容，按出现顺序
     */
    public static List<String> getContentFromBrackets(String text) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        Matcher matcher = BRACKETS.matcher(text);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
