package com.brivitro.ztohand.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import org.robolectric.RuntimeEnvironment;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The zcontacts bus paths as screens call them: the address library by name and code, the region
 * list, and the address by location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ContactsBusTest {

    private static Map<String, Object> names(String province, String city, String area) {
        Map<String, Object> map = new HashMap<>();
        map.put("provinceName", province);
        map.put("cityName", city);
        map.put("areaName", area);
        return map;
    }

    @Test
    public void addressByNameMatchesShortNamesAndExactNeedsFullOnes() {
        String json = (String) ZBus.callData(null, "zcontacts/sync/getAddressByName", names("浙江", "杭州", "西湖区"));
        SelectAddressResult result = JsonUtil.fromJson(json, SelectAddressResult.class);
        assertEquals("浙江省", result.getProvince());
        assertEquals("杭州市", result.getCity());
        assertEquals("330106", result.getAreaCode());

        assertNull(ZBus.callData(null, "zcontacts/sync/getAddressExactByName", names("浙江", "杭州", "西湖区")));
        String exact = (String) ZBus.callData(null, "zcontacts/sync/getAddressExactByName", names("浙江省", "杭州市", "西湖区"));
        assertEquals("西湖区", JsonUtil.fromJson(exact, SelectAddressResult.class).getArea());
    }

    @Test
    public void unknownProvinceGivesNoAddressAndUnknownAreaKeepsProvinceAndCity() {
        assertNull(ZBus.callData(null, "zcontacts/sync/getAddressByName", names("火星", "", "")));
        String json = (String) ZBus.callData(null, "zcontacts/sync/getAddressByName", names("广东省", "深圳市", "不存在区"));
        SelectAddressResult result = JsonUtil.fromJson(json, SelectAddressResult.class);
        assertEquals("深圳市", result.getCity());
        assertEquals("", result.getArea());
    }

    @Test
    public void addressByCodeAndRegionList() {
        Map<String, Object> codes = new HashMap<>();
        codes.put("provinceCode", "310000");
        codes.put("cityCode", "310100");
        codes.put("areaCode", "310118");
        String json = (String) ZBus.callData(null, "zcontacts/sync/getAddressByCode", codes);
        assertEquals("青浦区", JsonUtil.fromJson(json, SelectAddressResult.class).getArea());

        Object[] answer = new Object[1];
        Map<String, Object> parent = new HashMap<>();
        parent.put("parentCode", "330100");
        ZBus.asyncCallData(null, "zcontacts/async/queryAddressList", listener(answer), parent);
        List<?> districts = (List<?>) answer[0];
        assertEquals(3, districts.size());
        assertEquals("西湖区", ((AddressLibrary.Region) districts.get(0)).getName());
    }

    @Test
    public void addressByLocationFailsWithoutALocationFix() {
        Object[] answer = new Object[1];
        ZBus.asyncCallData(RuntimeEnvironment.getApplication(), "zcontacts/async/getAddressByLocation", listener(answer), null);
        assertEquals("定位失败，请手动选择地址", answer[0]);
    }

    private static AsyncCallResultListener listener(Object[] answer) {
        return new AsyncCallResultListener() {
            @Override
            public void onSuccess(Object result) {
                answer[0] = result;
            }

            @Override
            public void onFail(int errorCode, String msg) {
                answer[0] = msg;
            }
        };
    }
}
