/*
 * Builds and serves a province, city and district tree from area JSON. In that JSON, addressArea
 * maps each parent area id to the list of its children, and key 1 holds the provinces. Data comes
 * from an asset path passed to loadData, or lazily from new_area.json in the cache directory or
 * the bundled asset; the raw JSON is also kept in ACache. Code lookups use three id-keyed maps,
 * while getCodeByArea walks the cached raw JSON by name.
 */
package com.milavan.pickview.city;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavan.pickview.city.acache.ACache;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class NewAreaCacheProvider implements IAreaCacheProvider {

    private Context mContext;
    private static NewAreaCacheProvider mInstance;
    /**
     * getProvinceList returns this same list object. A later load clears and refills it, which
     * changes what callers already hold.
     */
    private List<AreaItem> provinceList = new ArrayList<>();
    /**
     * A LinkedHashMap, so provinceList follows the order of the source JSON.
     */
    private Map<String, AreaItem> provinceItems;
    private Map<String, AreaItem> cityItems;
    private Map<String, AreaItem> districtItems;
    private JsonSaveUtil jsonSaveUtil;
    private final static String LOCAL_FILE_NAME = "new_area.json";
    private final static String AREA_ID_CHINA = "1";
    private final static String KEY_LOCAL_AREA_DATA = "localAreaData";
    private final static String KEY_LOCAL_AREA_VERSION = "localAreaDataVersion";
    /**
     * Fallback returned by getLocalVersion when neither ACache nor shared preferences hold a
     * usable version.
     */
    private static final int DEFAULT_AREA_DATA_VERSION = 3;

    public NewAreaCacheProvider(JsonSaveUtil jsonSaveUtil, Context context) {
        provinceItems = new LinkedHashMap<>();
        cityItems = new HashMap<>();
        districtItems = new HashMap<>();
        this.jsonSaveUtil = jsonSaveUtil;
        this.mContext = context;
    }

    /**
     * Returns one shared instance built from the first arguments. The constructor is public, so
     * separate instances can still exist.
     */
    public static NewAreaCacheProvider getInstance(JsonSaveUtil jsonSaveUtil, Context context) {
        synchronized (NewAreaCacheProvider.class) {
            if (mInstance == null) {
                mInstance = new NewAreaCacheProvider(jsonSaveUtil, context);
            }
            return mInstance;
        }
    }

    @Override
    public void loadData(String localFilePath) {
        readLocalCacheData(localFilePath);
    }

    /**
     * The steps run in order inside one try: read the asset, cache the raw text, record the
     * version, then parse. If the version is present but is not an integer, parseInt throws after
     * the preference write, and the tree is never built.
     */
    private void readLocalCacheData(String localFilePath) {
        try {
            String localCacheData = jsonSaveUtil.getJsonFromFile(localFilePath);
            ACache.get(mContext).put(KEY_LOCAL_AREA_DATA, localCacheData);
            JSONObject root = NBSJSONObjectInstrumentation.init(localCacheData);
            String version = root.optString("version");
            if (!TextUtils.isEmpty(version)) {
                SharedPreUtils.getInstance(mContext).saveStorage("cached_area_list_version", version);
                ACache.get(mContext).put("KEY_LOCAL_AREA_VERSION", Integer.valueOf(Integer.parseInt(root.getString("version"))));
            }
            parseJsonData(localCacheData);
        } catch (Exception e) {
        }
    }

    private void parseJsonData(String json) {
        // Locks on the provider so that two loads cannot interleave their writes to the maps and
        // provinceList.
        synchronized (this) {
            try {
                // Exceptions from parsing or from building the tree are swallowed. Items added
                // before the exception stay in the maps.
                QueryDivisionResponseData queryResponseData = JSON.parseObject(json, QueryDivisionResponseData.class);
                convertToAddressItem(queryResponseData.getAddressArea());
            } catch (Exception e) {
            }
        }
    }

    //处理并缓存解析好的数据，方便本地直接获取省市区
    private void convertToAddressItem(Map<String, List<AddressAreaDO>> source) {
        // A null or empty map leaves the earlier tree in place. The maps are not cleared first, so
        // a reload overwrites entries with the same id and keeps the others. provinceList is then
        // rebuilt from every entry in provinceItems.
        if (source != null && source.size() > 0) {
            // Each record's areaId is the key of its children's list. For example, with
            // {1:[{areaId:11}], 11:[{areaId:1101}], 1101:[{areaId:110101}]}, province 11 gets city
            // 1101, which gets district 110101, and each map gains one entry. A missing key 1
            // makes this list null, and the loop throws.
            List<AddressAreaDO> provinceListDOs = source.get(AREA_ID_CHINA);
            for (AddressAreaDO province : provinceListDOs) {
                AreaItem tempProvinceAreaItem = new AreaItem(AreaType.PROVINCE, province.getAreaId(), province.getAreaName(), province.getAreaEnglishName(), province.getFatherAreaId(), province.getAreaNamePinyin());
                List<AddressAreaDO> cityListDOs = source.get(province.getAreaId());
                if (cityListDOs != null) {
                    for (AddressAreaDO city : cityListDOs) {
                        AreaItem tempCityAreaItem = new AreaItem(AreaType.CITY, city.getAreaId(), city.getAreaName(), city.getAreaEnglishName(), city.getFatherAreaId(), city.getAreaNamePinyin());
                        List<AddressAreaDO> districtListDOs = source.get(city.getAreaId());
                        if (districtListDOs != null) {
                            for (AddressAreaDO district : districtListDOs) {
                                AreaItem tempDistrictAreaItem = new AreaItem(AreaType.DISTRICT, district.getAreaId(), district.getAreaName(), district.getAreaEnglishName(), district.getFatherAreaId(), district.getAreaNamePinyin());
                                tempCityAreaItem.addChild(tempDistrictAreaItem);
                                districtItems.put(district.getAreaId(), tempDistrictAreaItem);
                            }
                        }
                        tempProvinceAreaItem.addChild(tempCityAreaItem);
                        cityItems.put(city.getAreaId(), tempCityAreaItem);
                    }
                }
                provinceItems.put(province.getAreaId(), tempProvinceAreaItem);
            }
            provinceList.clear();
            provinceList.addAll(provinceItems.values());
        }
    }

    /**
     * Prefers the version string in ACache, then the shared-preference value unless it is -1, and
     * otherwise 3. A non-numeric cached string makes Integer.valueOf throw, and the catch keeps
     * the default of 3.
     */
    private int getLocalVersion() {
        int local_version = DEFAULT_AREA_DATA_VERSION;
        try {
            String temp = ACache.get(mContext).getAsString(KEY_LOCAL_AREA_VERSION);
            if (TextUtils.isEmpty(temp)) {
                if (SharedPreUtils.getInstance(mContext).getAreaListCachedVersion() != -1) {
                    local_version = SharedPreUtils.getInstance(mContext).getAreaListCachedVersion();
                }
            } else {
                local_version = Integer.valueOf(temp);
            }
        } catch (Exception e) {
        }
        return local_version;
    }

    /**
     * Stores the response re-serialized as JSON, and its version as a string, the format that
     * getLocalVersion parses back.
     */
    private void cacheRemoteData(QueryDivisionResponseData result) {
        ACache.get(mContext).put(KEY_LOCAL_AREA_DATA, JSON.toJSONString(result));
        ACache.get(mContext).put(KEY_LOCAL_AREA_VERSION, String.valueOf(result.getVersion()));
    }

    @Override
    public List<AreaItem> getProvinceList() {
        // Loads lazily on first access. If loading yields nothing, the empty list is returned, and
        // the next call tries again.
        if (provinceList == null || provinceList.size() == 0) {
            readLocalData();
        }
        return provinceList;
    }

    private void readLocalData() {
        try {
            String localCacheData;
            // A file in the cache directory takes priority over the bundled asset of the same
            // name.
            if (isCacheFileExist()) {
                localCacheData = jsonSaveUtil.getJsonFromCacheFile();
            } else {
                localCacheData = jsonSaveUtil.getJsonFromFile(LOCAL_FILE_NAME);
            }
            // Stored before parsing, so getCodeByArea finds the raw JSON even if building the tree
            // fails.
            ACache.get(mContext).put(KEY_LOCAL_AREA_DATA, localCacheData);
            parseJsonData(localCacheData);
        } catch (Exception e) {
        }
    }

    @Override
    public AreaItem getAreaByCode(String code) {
        AreaItem selectedItem = null;
        // Districts are checked before cities, and cities before provinces, so an id present at
        // more than one level resolves to the deepest item. Null or empty codes and unknown ids
        // give null. This method never triggers a load, so it sees only data already loaded.
        if (!StringUtil.isEmpty(code)) {
            if (districtItems != null && districtItems.containsKey(code)) {
                selectedItem = districtItems.get(code);
            } else if (cityItems != null && cityItems.containsKey(code)) {
                selectedItem = cityItems.get(code);
            } else if (provinceItems != null && provinceItems.containsKey(code)) {
                selectedItem = provinceItems.get(code);
            }
        }
        return selectedItem;
    }

    private String readCachedData() {
        String data = null;
        try {
            data = ACache.get(mContext).getAsString(KEY_LOCAL_AREA_DATA);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * @return the district's area id, or null if it is not found
     */
    @Override
    public String getCodeByArea(String provinceName, String cityName, String districtName) {
        // Works from the raw cached JSON rather than the built maps. If the cache is empty,
        // readLocalData reloads the file, which also refills the cache and the tree.
        String json = readCachedData();
        if (TextUtils.isEmpty(json)) {
            readLocalData();
            json = readCachedData();
        }
        String currentCode = null;
        try {
            // Matches names exactly and takes the first match at each level. The province found
            // under key 1 supplies the key of its city list, and the city's id supplies the key of
            // its district list. A miss at any level leaves the result null.
            if (!TextUtils.isEmpty(json)) {
                JSONObject root = NBSJSONObjectInstrumentation.init(json);
                JSONObject data = root.optJSONObject("addressArea");
                JSONArray temp = data.optJSONArray(AREA_ID_CHINA);
                String provinceId = null;
                for (int i = 0; temp != null && i < temp.length(); i++) {
                    // Each element is re-parsed from its string form so that it can be read
                    // through optString.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(temp.get(i).toString());
                    if (jsonObject.optString("areaName").equals(provinceName)) {
                        provinceId = jsonObject.optString("areaId");
                        break;
                    }
                }
                if (!TextUtils.isEmpty(provinceId)) {
                    String cityId = null;
                    JSONArray cityArray = data.optJSONArray(provinceId);
                    for (int i = 0; cityArray != null && i < cityArray.length(); i++) {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(cityArray.get(i).toString());
                        if (jsonObject.optString("areaName").equals(cityName)) {
                            cityId = jsonObject.optString("areaId");
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(cityId)){
                        JSONArray districtArray= data.optJSONArray(cityId);
                        for (int i=0;districtArray != null && i<districtArray.length();i++){
                            JSONObject jsonObject=NBSJSONObjectInstrumentation.init(districtArray.get(i).toString());
                            if(jsonObject.optString("areaName").equals(districtName)){
                                currentCode = jsonObject.optString("areaId");
                                break;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSONException is handled here; it is printed, and null is returned.
            e.printStackTrace();
        }
        return currentCode;
    }

    private boolean isCacheFileExist() {
        // Same path that JsonSaveUtil.getJsonFromCacheFile reads.
        File file = new File(mContext.getCacheDir() + "/" + LOCAL_FILE_NAME);
        return file.exists();
    }
}
