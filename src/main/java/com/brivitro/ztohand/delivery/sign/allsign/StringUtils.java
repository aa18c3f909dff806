package com.brivitro.ztohand.delivery.sign.allsign;

import android.text.TextUtils;

import com.brivitro.zto_hand_data_center.utils.RuleUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从扫到的内容里取运单号：本身是单号时原样返回，否则取其中第一段符合运单号规则的数字
 * （二维码里带了别的内容时），都没有时返回去掉空白的原文
 */
final class StringUtils {

    private static final Pattern DIGITS = Pattern.compile("\\d{10,18}");

    private StringUtils() {
    }

    static String getBillCode(String scanned) {
        if (TextUtils.isEmpty(scanned)) {
            return "";
        }
        String text = scanned.trim();
        if (RuleUtil.allBillRule(text)) {
            return text;
        }
        Matcher matcher = DIGITS.matcher(text);
        while (matcher.find()) {
            if (RuleUtil.allBillRule(matcher.group())) {
                return matcher.group();
            }
        }
        return text;
    }
}
