package com.brivitro.ztohand.pickup.collection.adapter;

import com.evrovel.zto.sys.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 录单可选的产品（时效）：标快、特快、星联时效（走航空）
 */
public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String CODE_STANDARD = "standard";
    public static final String CODE_EXPRESS = "express";
    public static final String CODE_STAR_LINK = "starlink";

    private final String code;
    private final String name;
    private final String tip;
    private final int iconRes;

    public Product(String code, String name, String tip, int iconRes) {
        this.code = code;
        this.name = name;
        this.tip = tip;
        this.iconRes = iconRes;
    }

    /** 可选的全部产品 */
    public static List<Product> all() {
        return Arrays.asList(
                new Product(CODE_STANDARD, "标快", "经济实惠", R.drawable.ic_product_standard),
                new Product(CODE_EXPRESS, "特快", "次日达", R.drawable.ic_product_express),
                new Product(CODE_STAR_LINK, "星联时效", "航空件，不支持港澳", R.drawable.ic_product_star_link));
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTip() {
        return tip;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** 星联时效走航空 */
    public boolean isAir() {
        return CODE_STAR_LINK.equals(code);
    }
}
