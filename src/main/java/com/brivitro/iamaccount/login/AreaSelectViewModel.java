package com.brivitro.iamaccount.login;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 手机号的国家/地区及区号
 */
public class AreaSelectViewModel extends ViewModel {

    static final Map<String, String> COUNTRIES = new LinkedHashMap<>();

    static {
        COUNTRIES.put("+86", "中国");
        COUNTRIES.put("+852", "中国香港");
        COUNTRIES.put("+853", "中国澳门");
        COUNTRIES.put("+886", "中国台湾");
        COUNTRIES.put("+1", "美国");
        COUNTRIES.put("+81", "日本");
        COUNTRIES.put("+82", "韩国");
        COUNTRIES.put("+65", "新加坡");
    }

    /**
     * 区号对应的名称；未知区号为 null
     */
    public static String queryCountryName(String code) {
        return code == null ? null : COUNTRIES.get(code);
    }
}
