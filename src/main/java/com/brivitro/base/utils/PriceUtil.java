package com.brivitro.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示：两位小数（四舍五入），不是数字时原样返回
 */
public class PriceUtil {
    private PriceUtil() {
    }

    public static String format(String amount) {
        if (StringUtil.isEmpty(amount)) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
