package com.brivitro.ztohand.customer;

import android.content.Context;

import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.evrovel.zto.sys.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区地址库（res/raw/address_library.json）：按名称或编码找省市区
 */
public class AddressLibrary {

    /**
     * 一级地址：编码、名称和下级
     */
    public static class Region {
        String code;
        String name;
        List<Region> children = new ArrayList<>();

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<Region> getChildren() {
            return children == null ? new ArrayList<Region>() : children;
        }
    }

    private static List<Region> provinces;

    static synchronized List<Region> provinces(Context context) {
        if (provinces == null) {
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.address_library), StandardCharsets.UTF_8)) {
                provinces = new Gson().fromJson(reader, new TypeToken<List<Region>>() {
                }.getType());
            } catch (Exception e) {
                provinces = new ArrayList<>();
            }
        }
        return provinces;
    }

    /**
     * 按名称找：exact 为 false 时名称互相包含即可（"浙江" 与 "浙江省"）。省找不到返回 null，
     * 市、区找不到时只带已找到的部分。
     */
    public static SelectAddressResult findByName(Context context, String provinceName, String cityName,
                                                 String areaName, boolean exact) {
        Region province = match(provinces(context), provinceName, exact);
        if (province == null) {
            return null;
        }
        Region city = match(province.getChildren(), cityName, exact);
        if (city == null && province.getChildren().size() == 1 && isEmpty(cityName)) {
            city = province.getChildren().get(0);
        }
        Region area = city == null ? null : match(city.getChildren(), areaName, exact);
        return toResult(province, city, area);
    }

    public static SelectAddressResult findByCode(Context context, String provinceCode, String cityCode, String areaCode) {
        Region province = byCode(provinces(context), provinceCode);
        if (province == null) {
            return null;
        }
        Region city = byCode(province.getChildren(), cityCode);
        Region area = city == null ? null : byCode(city.getChildren(), areaCode);
        return toResult(province, city, area);
    }

    /**
     * 下级列表：parentCode 为空时是省列表
     */
    public static List<Region> children(Context context, String parentCode) {
        if (isEmpty(parentCode)) {
            return provinces(context);
        }
        for (Region province : provinces(context)) {
            if (parentCode.equals(province.code)) {
                return province.getChildren();
            }
            for (Region city : province.getChildren()) {
                if (parentCode.equals(city.code)) {
                    return city.getChildren();
                }
            }
        }
        return new ArrayList<>();
    }

    private static Region match(List<Region> regions, String name, boolean exact) {
        if (isEmpty(name)) {
            return null;
        }
        String wanted = name.trim();
        for (Region region : regions) {
            if (region.name.equals(wanted)) {
                return region;
            }
        }
        if (exact) {
            return null;
        }
        for (Region region : regions) {
            if (region.name.startsWith(wanted) || wanted.startsWith(region.name)) {
                return region;
            }
        }
        return null;
    }

    private static Region byCode(List<Region> regions, String code) {
        if (isEmpty(code)) {
            return null;
        }
        for (Region region : regions) {
            if (code.equals(region.code)) {
                return region;
            }
        }
        return null;
    }

    private static SelectAddressResult toResult(Region province, Region city, Region area) {
        SelectAddressResult result = new SelectAddressResult();
        result.setProvince(province.name);
        result.setProvinceCode(province.code);
        result.setProvinceId(Long.parseLong(province.code));
        if (city != null) {
            result.setCity(city.name);
            result.setCityCode(city.code);
            result.setCityId(Long.parseLong(city.code));
        }
        if (area != null) {
            result.setArea(area.name);
            result.setAreaCode(area.code);
            result.setAreaId(Long.parseLong(area.code));
        }
        return result;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
