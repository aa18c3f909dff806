/*
 * Keeps a province-city-district tree of AddressBean records in a static cache, backed by
 * ShareManager under the key address_auth, and maps place names or codes onto that tree.
 * getAddressList and loadCachedAddress refill the cache from storage whenever it is null or empty,
 * and every matcher reads that same cache, so nothing matches until saveAddresses has stored a
 * list. locateCurrentAddress gets a Baidu location fix, reusing the last one when it already names
 * all three levels. resolveLocation then matches those names and reports through AddressCallback.
 */
package com.brivitro.ztohand.app;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.AddressBean;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.smssend.api.entity.AddressSP;
import com.brivitro.ztohand.ui.ZZTActivity;
import com.brivitro.ztohand.utils.AppUpdateHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    private static AddressPicker instance = new AddressPicker();
    /**
     * Set only when locateCurrentAddress requests a fresh fix; release stops it.
     */
    GPSManager gpsManager;

    public interface AddressCallback {
        /**
         * fullAddrAdvice is province-city-area joined with hyphens from the matched names;
         * detailLocation is street plus street number taken from the fix.
         */
        void onAddressFound(SelectAdrResult result, String fullAddrAdvice, String detailLocation);
        void onError(String msg);
    }

    public static AddressPicker getInstance() {
        return instance;
    }
    /**
     * Static, so every caller shares it; saveAddresses replaces it, and it is refilled from
     * storage when empty.
     */
    private static AddressSP addressCache = new AddressSP();
    public List<AddressBean> getAddressList() {
        // loadCachedAddress is called twice here; if the cache is still empty after it, storage is
        // read once more, and the result is null when nothing was ever saved.
        if (loadCachedAddress() != null && loadCachedAddress().getAddress().size() > 0) {
            addressCache = loadCachedAddress();
        } else {
            addressCache = (AddressSP) ShareManager.getInstance().readOAuth("address_auth");
        }
        return addressCache != null ? addressCache.getAddress() : null;
    }

    /**
     * A null list is ignored and leaves the cache as it was; otherwise the list replaces the cache
     * and is written through ShareManager, so later refills from storage return it.
     */
    public void saveAddresses(List<AddressBean> addresses) {
        if (addresses != null) {
            addressCache = new AddressSP();
            addressCache.setAddress(addresses);
            ShareManager.getInstance().saveOAuthApply("address_auth", addressCache);
        }
    }

    public boolean isAddressEmpty() {
        return getAddressList() == null || getAddressList().size() == 0;
    }


    private AddressSP loadCachedAddress() {
        // Reads storage only when the cache is null or has no entries, so a non-empty cache comes
        // back without touching ShareManager.
        synchronized (this) {
            if (addressCache == null || addressCache.getAddress() == null || addressCache.getAddress().size() == 0) {
                addressCache = (AddressSP) ShareManager.getInstance().readOAuth("address_auth");
            }
            return addressCache;
        }

    }

    public void locateCurrentAddress(ZZTActivity activity, AddressCallback callback) {
        // Set before the checks; only the fresh-fix listener below sets it back to false.
        activity.locating = true;

        if (!Util.isGPSEnable(activity)) {
            callback.onError("请先开启定位服务");
            return;
        }

        if (!AppUpdateHelper.hasLocationPermission(activity)) {
            // Neither callback method runs on this path.
            AppUpdateHelper.showPermissionRationale(activity);
            return;
        }

        BDLocation lastLocation = GPSManager.getInstance().getLast();
        // A cached fix is reused only when province, city and district are all present, which
        // skips the location request and the progress dialog.
        if (lastLocation != null
                && !TextUtils.isEmpty(lastLocation.getProvince())
                && !TextUtils.isEmpty(lastLocation.getCity())
                && !TextUtils.isEmpty(lastLocation.getDistrict())) {
            resolveLocation(callback, lastLocation);
            return;
        }

        activity.showProgress("正在定位...", true);
        // A new GPSManager per request, built on the application context; the field keeps the
        // latest one so release can stop it.
        gpsManager = new GPSManager(MyApp.getInstance());
        gpsManager.startLocate(new GPSManager.LocateListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The dialog is closed and the flag reset before matching, whether or not the fix
                // turns out usable.
                activity.dismissProgress();
                activity.locating = false;
                resolveLocation(callback, location);
            }
        });

    }

    private void resolveLocation(AddressCallback callback, BDLocation location) {
        if (location == null
                || TextUtils.isEmpty(location.getProvince())
                || TextUtils.isEmpty(location.getCity())
                || TextUtils.isEmpty(location.getDistrict())) {
            callback.onError("定位失败，请稍后重试");
            return;
        }

        // A NullPointerException while matching or building the strings is swallowed and ends in
        // the format error below.
        try {

            SelectAdrResult result = matchAddressByName(
                    location.getProvince(),
                    location.getCity(),
                    location.getDistrict());

            // Both city and area must match; a province-only or province-and-city match falls
            // through to the format error. Example: 广东省, 深圳市, 南山区 gives fullAddrAdvice
            // 广东省-深圳市-南山区.
            if (result != null && result.getCity() != null && result.getArea() != null) {
                String fullAddrAdvice = result.getProvince() + "-" + result.getCity() + "-" + result.getArea();
                String detailLocation = location.getStreet() + location.getStreetNumber();
                callback.onAddressFound(result, fullAddrAdvice, detailLocation);
                return;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        callback.onError("省市区格式错误");
    }

    /**
     * Builds three levels from a flat list: entries with parentid 0 become roots, the second pass
     * hangs each entry under the root whose id equals its parentid, and the third hangs entries
     * under those children; deeper entries are not attached. It adds to the lists getBeanList
     * returns, so they must be non-null and modifiable, and calling it twice on the same beans
     * adds the children again.
     */
    public static List<AddressBean> buildAddressTree(List<AddressBean> allAddresses) {
        List<AddressBean> tree = new ArrayList<>();
        for (AddressBean a : allAddresses) {
            if (a.getParentid() == 0) tree.add(a);
        }
        for (AddressBean a : allAddresses) {
            for (AddressBean b : tree) {
                if (a.getParentid() == b.getId()) {
                    List<AddressBean> children = b.getBeanList();
                    children.add(a);
                    b.setBeanList(children);
                }
            }
        }
        for (AddressBean b : tree) {
            List<AddressBean> children = b.getBeanList();
            for (AddressBean c : children) {
                for (AddressBean a : allAddresses) {
                    if (a.getParentid() == c.getId()) {
                        List<AddressBean> areas = c.getBeanList();
                        areas.add(a);
                        c.setBeanList(areas);
                    }
                }
            }
        }
        return tree;
    }

    public SelectAdrResult matchAddress(String province, String city, String area) {
        // Refreshes the cache through getAddressList first and returns null when storage has
        // nothing.
        if (getAddressList() == null) {
            return null;
        }
        return matchAddressByName(province, city, area);
    }

    /** By names, else by codes (callers pass either); null when neither finds the province. */
    public SelectAdrResult findAddress(String province, String city, String area) {
        SelectAdrResult result = matchAddress(province, city, area);
        if (result == null || result.getProvince() == null) {
            result = matchAddressByCode(province, city, area);
        }
        return result == null || result.getProvince() == null ? null : result;
    }

    public SelectAdrResult matchAddressByName(String province, String city, String area) {
        // Returns null for empty input, an empty cache, or a province or city shorter than two
        // characters; otherwise it returns a result object, empty when no province matches.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(area) || isAddressEmpty()
                || province.length() < 2 || city.length() < 2) {
            return null;
        }

        province = province.trim();
        city = city.trim();
        area = area.trim();

        SelectAdrResult result = new SelectAdrResult();

        for (AddressBean p : addressCache.getAddress()) {
            // Matches when either name is a prefix of the other, so 广东 matches a stored 广东省 and
            // 广东省 matches a stored 广东.
            boolean pMatch = p.getFullname().startsWith(province) || province.startsWith(p.getFullname());
            if (!pMatch) continue;

            result.setProvince(p.getFullname());
            result.setProvinceId(p.getId());
            result.setProvinceCode(p.getCode());

            for (AddressBean c : p.getBeanList()) {
                boolean cMatch = c.getFullname().startsWith(city) || city.startsWith(c.getFullname());
                if (!cMatch) continue;

                result.setCity(c.getFullname());
                result.setCityId(c.getId());
                result.setCityCode(c.getCode());
                matchAreaWithSuffixFallback(area, result, c);
                // The first matching city ends the search even if no area matches; a matched
                // province with no matching city lets the loop go on, and a later matching
                // province overwrites the province fields.
                return result;
            }
        }
        return result;
    }


    /**
     * The first area whose name is a prefix of the given one, or the reverse, wins; returns false
     * and leaves the area fields untouched when none does.
     */
    private boolean matchArea(String area, SelectAdrResult result, AddressBean city) {
        for (AddressBean a : city.getBeanList()) {
            boolean aMatch = a.getFullname().startsWith(area) || area.startsWith(a.getFullname());
            if (!aMatch) continue;
            result.setArea(a.getFullname());
            result.setAreaId(a.getId());
            result.setAreaCode(a.getCode());
            return true;
        }
        return false;
    }

    /**
     * 根据省市区编码匹配地址
     */
    public SelectAdrResult matchAddressByCode(String provinceCode, String cityCode, String areaCode) {
        // Codes must match exactly and no loop exits early, so when codes repeat the last match at
        // each level is kept. When no province code matches, an empty result is returned rather
        // than null, which findAddress treats as not found.
        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode)
                || TextUtils.isEmpty(areaCode) || isAddressEmpty()) {
            return null;
        }

        SelectAdrResult result = new SelectAdrResult();

        for (AddressBean p : addressCache.getAddress()) {
            if (p.getCode().equals(provinceCode)) {
                result.setProvince(p.getFullname());
                result.setProvinceId(p.getId());
                result.setProvinceCode(p.getCode());

                for (AddressBean c : p.getBeanList()) {
                    if (c.getCode().equals(cityCode)) {
                        result.setCity(c.getFullname());
                        result.setCityId(c.getId());
                        result.setCityCode(c.getCode());

                        for (AddressBean a : c.getBeanList()) {
                            if (a.getCode().equals(areaCode)) {
                                result.setArea(a.getFullname());
                                result.setAreaId(a.getId());
                                result.setAreaCode(a.getCode());
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Like matchAddressByName but with substring matching and no length check. The outer loop
     * never stops, so each matching province overwrites the province fields, while city and area
     * stay as set by the last province that had a matching city.
     */
    public SelectAdrResult matchAddressFuzzy(String province, String city, String area) {
        SelectAdrResult result = new SelectAdrResult();
        List<AddressBean> provinceList = getAddressList();

        if (provinceList == null || provinceList.size() == 0
                || TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(area)) {
            return null;
        }

        for (AddressBean p : provinceList) {
            if (p.getFullname().contains(province) || province.contains(p.getFullname())) {
                result.setProvince(p.getFullname());
                result.setProvinceCode(p.getCode());
                result.setProvinceId(p.getId());

                for (AddressBean c : p.getBeanList()) {
                    if (c.getFullname().contains(city) || city.contains(c.getFullname())) {
                        result.setCity(c.getFullname());
                        result.setCityCode(c.getCode());
                        result.setCityId(c.getId());

                        matchAreaWithSuffixFallback(area, result, c);
                        break;
                    }
                }
            }
        }

        return result;
    }

    private void matchAreaWithSuffixFallback(String area, SelectAdrResult result, AddressBean cityBean) {
        if (!matchArea(area, result, cityBean)) {
            // 县、区互换后重试
            if (area.endsWith("县")) {
                area = area.substring(0, area.length() - 1) + "区";
            } else if (area.endsWith("区")) {
                area = area.substring(0, area.length() - 1) + "县";
            }
            // Example: 宝安县 finds no match, so 宝安区 is tried; an area ending in neither suffix is
            // retried unchanged.
            matchArea(area, result, cityBean);
        }
    }

    /**
     * Stops only the GPSManager from the latest fresh-fix request; a reused cached fix creates
     * none.
     */
    public void release() {
        if (gpsManager != null) {
            gpsManager.release();
        }
    }
}
