/*
 * Declares the address lookup contract. It covers loading the province, city and area list
 * asynchronously, resolving an address from codes or from names by similar or exact match, and
 * resolving an address by location, with progress shown on an IProgressView and the outcome
 * delivered to a LocateResultListener.
 */
package com.brivitro.base.moduleexport;

import com.brivitro.base.moduleexport.callback.LocateResultListener;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.ui.IProgressView;

public interface IAddressSelectorService {

    /**
     * 异步查询省市区地址列表
     */
    public void asyncQueryAddressList();

    /**
     * 通过省、市、区的code获取地址
     */
    public SelectAddressResult getAddressByCode(String provinceCode, String cityCode, String areaCode);

    /**
     * 通过省、市、区的名称获取地址(相似查询)
     */
    public SelectAddressResult getAddressByName(String provinceName, String cityName, String areaName);

    /**
     * 通过省、市、区的名称获取精准地址
     */
    public SelectAddressResult getAddressExactByName(String provinceName, String cityName, String areaName);


    /**
     * 定位自动获取地址
     */
    public void getAddressByLocation(IProgressView progressView,LocateResultListener locateResultListener);


    /**
     * Parameter keys for province and city names, and three distinct request codes, 1010 to 1012,
     * so a result can be matched to the province, city or area request.
     */
    interface Constants {
        String PARAM_PROVINCE_NAME = "provinceName";
        String PARAM_CITY_NAME = "cityName";
        int OPEN_PROVINCE_REQUEST_CODE = 1010;
        int OPEN_CITY_REQUEST_CODE = 1011;
        int OPEN_AREA_REQUEST_CODE = 1012;
    }

}
